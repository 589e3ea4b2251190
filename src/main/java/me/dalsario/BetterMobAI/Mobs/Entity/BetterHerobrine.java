/*
 * Represents a Herobrine as a server-side player entity made visible to a chosen player through
 * packets. loadHerobrineSkin fills MobAI's skin statics from two web lookups, and the constructor
 * copies them into a fresh profile, so it must have run for the entity to wear the skin. Position
 * is held in x, y and z. spawn, teleport and remove send player-info, spawn and destroy packets
 * built from those values, and teleport is a remove followed by a spawn. handleDamage lowers
 * health from the hitter's weapon and kills at zero, while the static map tracks live instances by
 * entity id.
 */
package me.dalsario.BetterMobAI.Mobs.Entity;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import me.dalsario.BetterMobAI.API.Reflection;
import me.dalsario.BetterMobAI.MobAI;

import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.Packet;
import net.minecraft.server.v1_11_R1.PacketPlayOutAnimation;
import net.minecraft.server.v1_11_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_11_R1.PacketPlayOutEntityStatus;
import net.minecraft.server.v1_11_R1.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_11_R1.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_11_R1.PlayerInteractManager;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class BetterHerobrine implements Reflection {

    /**
     * Cached from entityPlayer.getId(); every packet and the registry key use it, so it must match
     * the entity.
     */
    private int entityID;
    private GameProfile profile;
    /**
     * Position last set by the constructor, spawn(Location) or a teleport; spawn(Player) moves the
     * entity here before sending packets.
     */
    public double x, y, z;
    public final World world;
    public UUID UID = UUID.randomUUID();
    public EntityPlayer entityPlayer;
    /**
     * Maps entity id to instance; the constructor adds entries and destroy removes them.
     */
    public static Map<Integer, BetterHerobrine> currentHerobrines = new HashMap<>();

    /**
     * Loads the skin property of the Herobrine account into MobAI statics, from the profile and
     * session services that Skin.ProfileURL and Skin.SessionURL name (Mojang's by default). On an
     * I/O or parse failure it only logs, and the earlier values stay.
     */
    public static void loadHerobrineSkin(){
        try{
            URL uuidURL = new URL(MobAI.settings.configuration.getString("Skin.ProfileURL") + "Herobrine");
            Scanner scanner = new Scanner(uuidURL.openStream(), "UTF-8");
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response as one string.
            String uuidJson = scanner.useDelimiter("\\A").next();
            scanner.close();
            // The undashed UUID sits at a fixed offset in the response
            String skinUUID = uuidJson.substring(7, 39);
            URL url = new URL(MobAI.settings.configuration.getString("Skin.SessionURL") + skinUUID + "?unsigned=false");
            URLConnection uc = url.openConnection();
            scanner = new Scanner(uc.getInputStream(),"UTF-8");
            String json = scanner.useDelimiter("\\A").next();
            scanner.close();
            JSONParser parser = new JSONParser();
            Object object = parser.parse(json);
            JSONArray properties = (JSONArray) ((JSONObject) object).get("properties");
            // Each property overwrites name and value, so with several properties the last one
            // wins. A signature replaces the stored one only when it is present and non-null.
            for(int i = 0; i < properties.size(); i++) {
                try {
                    JSONObject property = (JSONObject) properties.get(i);
                    MobAI.herobrineName = (String) property.get("name");
                    MobAI.herobrineValue = (String) property.get("value");
                    if (property.containsKey("signature")) {
                        String signature = (String) property.get("signature");
                        if (signature != null) {
                            MobAI.herobrineSignature = signature;
                        }
                    }
                } catch (Exception e) {
                    // A malformed entry is printed and skipped, and the loop goes on to the next
                    // property.
                    e.printStackTrace();
                }
            }
        } catch (IOException | ParseException e) {
            System.err.println("/==========================================================================================\\");
            System.err.println("|[Better MobAI] Could not retrieve skins:                                                  |");
            System.err.println("|[Better MobAI] You are not connected to the internet or you reloaded the server too often!|");
            System.err.println("\\==========================================================================================/");
        }

    }

    /**
     * Builds the entity at the location and sends nothing to clients, so spawn must follow. Health
     * comes from Herobrine.Health, and the instance is registered under its entity id at once.
     */
    public BetterHerobrine(Location location){

        profile = new GameProfile(UID, "Herobrine");
        x = location.getX();
        y = location.getY();
        z = location.getZ();
        world = location.getWorld();
        // The skin property is keyed by the loaded name, so the statics must already be filled by
        // loadHerobrineSkin.
        profile.getProperties().put(MobAI.herobrineName, new Property(MobAI.herobrineName, MobAI.herobrineValue, MobAI.herobrineSignature));
        entityPlayer = new EntityPlayer(((CraftServer) MobAI.getInstance().getServer()).getServer(), (((CraftWorld) location.getWorld()).getHandle()), profile, new PlayerInteractManager(((CraftWorld) location.getWorld()).getHandle()));
        entityPlayer.setHealth((float) MobAI.settings.configuration.getDouble("Herobrine.Health"));
        world.playSound(new Location(world,x,y,z), Sound.ENTITY_BLAZE_AMBIENT,2,1);
        entityPlayer.yaw = 0;
        entityPlayer.pitch = 0;
        entityID = entityPlayer.getId();
        currentHerobrines.put(entityID, this);

    }

    /**
     * Field a carries the entity id and b the animation code narrowed to a byte, so values above
     * 127 wrap; for example, 200 becomes -56.
     */
    public void animation(int animation){

        PacketPlayOutAnimation packet = new PacketPlayOutAnimation();
        setValue(packet, "a", entityID);
        setValue(packet, "b", (byte) animation);
        sendPacket(packet);

    }

    public void status(int status){

        PacketPlayOutEntityStatus packet = new PacketPlayOutEntityStatus();
        setValue(packet, "a", entityID);
        setValue(packet, "b", (byte) status);
        sendPacket(packet);

    }

    /**
     * Moves the entity to the stored coordinates, then sends the player-info entry before the
     * named spawn packet, because the client needs the profile from the first to show the second;
     * only this player receives them.
     */
    public void spawn(Player player){

        entityPlayer.teleportTo(new Location(world, x, y, z), false);
        sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer), player);
        sendPacket(new PacketPlayOutNamedEntitySpawn(entityPlayer), player);

    }

    public void spawn(Location location, Player player){

        x = location.getX();
        y = location.getY();
        z = location.getZ();
        entityPlayer.teleportTo(new Location(world, x, y, z), false);
        sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer), player);
        sendPacket(new PacketPlayOutNamedEntitySpawn(entityPlayer), player);

    }

    /**
     * Hides the entity from one player only and keeps the registry entry, which lets teleport
     * respawn it right after.
     */
    public void remove(Player player){

        sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, entityPlayer), player);
        PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(new int[]{entityID});
        sendPacket(packet, player);

    }

    /**
     * Hides the entity from that player and drops it from the registry.
     */
    public void destroy(Player player){

        remove(player);
        currentHerobrines.remove(entityID);

    }

    /**
     * Sends status 3 through the no-player sendPacket, then destroys the entity for this player.
     */
    public void kill(Player player){

        status(3);
        destroy(player);

    }

    /**
     * Because this is remove then spawn, the client sees the entity vanish and reappear at the new
     * spot rather than move.
     */
    public void teleport(Location location, Player player){

        x = location.getX();
        y = location.getY();
        z = location.getZ();
        remove(player);
        spawn(player);

    }

    public void teleport(double x, double y, double z, Player player){

        this.x = x;
        this.y = y;
        this.z = z;
        remove(player);
        spawn(player);

    }

    /**
     * Damage starts from the held item's type, 1 for anything unlisted including an empty hand,
     * rises 1.5 times when the player is airborne, then multiplies by (amplifier+1)*1.3 under
     * Strength. Example: a diamond sword gives 7, airborne 10.5, and Strength II (amplifier 1)
     * makes 10.5*2*1.3 = 27.3.
     */
    public void handleDamage(Player player){

        ItemStack itemStack = player.getItemInHand();
        double baseDamage = 0.0;
        switch(itemStack.getType()) {
            case DIAMOND_SWORD:  baseDamage = 7;   break;
            case DIAMOND_SPADE:  baseDamage = 5.5; break;
            case DIAMOND_PICKAXE:baseDamage = 5;   break;
            case DIAMOND_AXE:    baseDamage = 9;   break;
            case IRON_SWORD:     baseDamage = 6;   break;
            case IRON_SPADE:     baseDamage = 4.5; break;
            case IRON_PICKAXE:   baseDamage = 4;   break;
            case IRON_AXE:       baseDamage = 9;   break;
            case STONE_SWORD:    baseDamage = 5;   break;
            case STONE_SPADE:    baseDamage = 3.5; break;
            case STONE_PICKAXE:  baseDamage = 3;   break;
            case STONE_AXE:      baseDamage = 9;   break;
            case WOOD_SWORD:     baseDamage = 4;   break;
            case WOOD_SPADE:     baseDamage = 2.5; break;
            case WOOD_PICKAXE:   baseDamage = 2;   break;
            case WOOD_AXE:       baseDamage = 7;   break;
            case GOLD_SWORD:     baseDamage = 4;   break;
            case GOLD_SPADE:     baseDamage = 2.5; break;
            case GOLD_PICKAXE:   baseDamage = 2;   break;
            case GOLD_AXE:       baseDamage = 7;   break;
            default:             baseDamage = 1;   break;
        }
        if(!player.isOnGround()){
            baseDamage = 1.5 * baseDamage;
        }
        if(player.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)){
            for(PotionEffect effect : player.getActivePotionEffects()){
                if(effect.getType().equals(PotionEffectType.INCREASE_DAMAGE)){
                    baseDamage = baseDamage*(effect.getAmplifier()+1)*1.3;
                }
            }
        }
        // At zero or below, the death sound plays and kill hides and unregisters the entity, and
        // the PlayerMove task then sees the zero health and stops.
        entityPlayer.setHealth((float) (entityPlayer.getHealth() - baseDamage));
        if(entityPlayer.getHealth() <= 0){
            world.playSound(new Location(world,x,y,z), Sound.ENTITY_PLAYER_DEATH, 1,1);
            kill(player);
        }
    }

    /**
     * Deals the configured Herobrine.Damage to the player with no attacking entity attached.
     */
    public void attack(Player player){
        player.damage(MobAI.settings.configuration.getDouble("Herobrine.Damage"));
    }

}
