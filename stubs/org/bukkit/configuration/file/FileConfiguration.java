// Stand-in for Bukkit's FileConfiguration, read through SnakeYAML.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
    private final Map<?, ?> root;

    public FileConfiguration(Map<?, ?> root){ this.root = root; }

    /**
     * A missing key throws here; Bukkit's getters return a default.
     */
    private Object get(String path){
        Object value = root;
        for(String key : path.split("\\.")){
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public String getString(String path){ return (String) get(path); }
    public int getInt(String path){ return ((Number) get(path)).intValue(); }
    public double getDouble(String path){ return ((Number) get(path)).doubleValue(); }
    public List<String> getStringList(String path){ return (List<String>) get(path); }
}
