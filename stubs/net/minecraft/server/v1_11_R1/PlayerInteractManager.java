// Stand-in for the server's PlayerInteractManager.
package net.minecraft.server.v1_11_R1;

public class PlayerInteractManager {
    public PlayerInteractManager(WorldServer world){}
}
