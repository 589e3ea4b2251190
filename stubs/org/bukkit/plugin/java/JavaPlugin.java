// Stand-in for Bukkit's JavaPlugin, with the server's loading: plugin.yml's main class is made,
// given its data folder and enabled.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File config;

    public static void enable(Server server, File dataFolder) throws Exception {
        Map<String, String> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
        plugin.server = server;
        plugin.config = new File(dataFolder, "config.yml");
        plugin.onEnable();
    }

    public Server getServer(){ return server; }
    public void onEnable(){}

    public void saveDefaultConfig(){
        try{
            if(!config.exists()){
                config.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Rereads config.yml on every call and throws if it is missing, where Bukkit loads it once and
     * keeps it.
     */
    public FileConfiguration getConfig(){
        try(Reader reader = new FileReader(config)){
            return new FileConfiguration(new Yaml().load(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
