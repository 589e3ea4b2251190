// Stand-in for CraftBukkit's server, also its plugin manager and scheduler; tick() runs one tick.
package org.bukkit.craftbukkit.v1_11_R1;

import java.lang.reflect.Method;
import java.util.*;

import net.minecraft.server.v1_11_R1.MinecraftServer;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server, PluginManager, BukkitScheduler {
    private final MinecraftServer server = new MinecraftServer();
    private final List<Player> players = new ArrayList<>();
    // A handler is {priority, listener, method}; a task is {runnable, next tick, period}.
    private final List<Object[]> handlers = new ArrayList<>();
    private final Map<Integer, Object[]> tasks = new LinkedHashMap<>();
    private int taskIds;
    private long currentTick;

    public CraftServer(){ Bukkit.setServer(this); }
    public MinecraftServer getServer(){ return server; }
    public Collection<? extends Player> getOnlinePlayers(){ return players; }
    public PluginManager getPluginManager(){ return this; }
    public BukkitScheduler getScheduler(){ return this; }

    public CraftPlayer join(Location location){
        CraftPlayer player = new CraftPlayer(location);
        players.add(player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void registerEvents(Listener listener, Plugin plugin){
        // getMethods finds only public methods, while Bukkit also registers non-public handlers
        // declared on the listener's class.
        for(Method method : listener.getClass().getMethods()){
            if(method.isAnnotationPresent(EventHandler.class)){
                handlers.add(new Object[]{method.getAnnotation(EventHandler.class).priority(), listener, method});
            }
        }
        handlers.sort(Comparator.comparing(handler -> (EventPriority) handler[0]));
    }

    public void callEvent(Event event){
        // Calls every matching handler even after the event is cancelled, whereas Bukkit skips
        // handlers marked ignoreCancelled.
        for(Object[] handler : handlers){
            Method method = (Method) handler[2];
            try{
                if(method.getParameterTypes()[0].isInstance(event)){
                    method.invoke(handler[1], event);
                }
            } catch (ReflectiveOperationException e) {
                // A handler's exception stops dispatch and reaches the caller; Bukkit logs it and
                // goes on to the next handler.
                throw new RuntimeException(e);
            }
        }
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period){
        tasks.put(++taskIds, new Object[]{task, currentTick + delay, period});
        return taskIds;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task){ return scheduleSyncRepeatingTask(plugin, task, 0, 0); }
    public void cancelTask(int id){ tasks.remove(id); }

    public void tick(){
        for(Map.Entry<Integer, Object[]> entry : new ArrayList<>(tasks.entrySet())){
            Object[] task = entry.getValue();
            if(tasks.containsKey(entry.getKey()) && (long) task[1] <= currentTick){
                task[1] = currentTick + (long) task[2];
                if((long) task[2] <= 0){
                    tasks.remove(entry.getKey());
                }
                ((Runnable) task[0]).run();
            }
        }
        currentTick++;
    }
}
