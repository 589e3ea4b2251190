// Stand-in for the server's Packet.
package net.minecraft.server.v1_11_R1;

/**
 * Declares none of the server's read, write and handle methods.
 */
public interface Packet {}
