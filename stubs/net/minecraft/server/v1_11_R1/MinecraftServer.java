// Stand-in for the server's MinecraftServer handle.
package net.minecraft.server.v1_11_R1;

public class MinecraftServer {}
