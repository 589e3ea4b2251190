/*
 * Default methods that any class gains by implementing this interface. setValue and getValue reach
 * a field by its name through reflection. sendPacket writes a packet either to one player's
 * connection or to the connection of every online player.
 */
package me.dalsario.BetterMobAI.API;

import java.lang.reflect.Field;

import net.minecraft.server.v1_11_R1.Packet;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Reads and sets packet fields by name and sends packets through the players' connections.
 */
public interface Reflection {

    default void setValue(Object object, String name, Object value){
        try{
            // getDeclaredField looks only at fields declared on the object's own class, so a field
            // inherited from a superclass fails with NoSuchFieldException.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(object, value);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    default Object getValue(Object object, String name){
        try{
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure is printed and the caller gets null, the same result as a
            // field that holds null.
            e.printStackTrace();
            return null;
        }
    }

    default void sendPacket(Packet packet, Player player){
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }

    default void sendPacket(Packet packet){
        for(Player player : Bukkit.getOnlinePlayers()){
            sendPacket(packet, player);
        }
    }

}
