// Stand-in for the server's WorldServer handle.
package net.minecraft.server.v1_11_R1;

public class WorldServer {}
