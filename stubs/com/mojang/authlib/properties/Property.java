// Stand-in for authlib's Property.
package com.mojang.authlib.properties;

public class Property {
    /**
     * Keeps none of its arguments, unlike authlib's Property.
     */
    public Property(String name, String value, String signature){}
}
