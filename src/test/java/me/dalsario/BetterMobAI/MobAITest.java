/*
 * JUnit 5 tests in which each test's constructor starts a fresh server through Main, with
 * config.yml pointed at one local profile server that the whole class shares. The helpers fire
 * projectile-launch and move events, run server ticks, and drain the player's sent packets into
 * short names that the tests compare with expected sequences. haunt moves the player until
 * Herobrine first appears and returns his handle, so later steps can tick the scheduler and watch
 * teleports, damage and removal.
 */
package me.dalsario.BetterMobAI;

import static java.util.Arrays.asList;
import static org.bukkit.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;

import com.mojang.ProfileServer;
import io.netty.channel.embedded.EmbeddedChannel;
import me.dalsario.BetterMobAI.Mobs.Entity.BetterHerobrine;
import net.minecraft.server.v1_11_R1.*;
import org.bukkit.*;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.*;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.*;
import org.junit.jupiter.api.*;

/** Each test runs in the example's world: the plug-in enabled, a player, a skeleton and a witch. */
class MobAITest extends Main {
    static ProfileServer profiles;
    /**
     * Field initializers run after the super call, so the player already exists here. packets()
     * clears this list.
     */
    List<Packet> sent = player.getHandle().playerConnection.sent;

    @BeforeAll
    static void serveProfiles() throws Exception {
        // Started once for the class; each test passes its URL to Main.
        profiles = new ProfileServer("Herobrine");
    }

    MobAITest() throws Exception {
        super(profiles.url());
    }

    /**
     * Launches a projectile of the given type at 0, 64, 0 and reports whether any registered
     * listener cancelled the launch.
     */
    boolean cancelled(EntityType type, World world, Object shooter){
        ProjectileLaunchEvent event = new ProjectileLaunchEvent(new CraftProjectile(type, new Location(world, 0, 64, 0), shooter));
        server.callEvent(event);
        return event.isCancelled();
    }

    void move(double x){
        // getLocation returns a copy, so the event describes a step of x along the x axis while
        // the player's own location stays unchanged.
        server.callEvent(new PlayerMoveEvent(player, player.getLocation(), player.getLocation().add(x, 0, 0)));
    }

    void ticks(int count){
        for(int i = 0; i < count; i++){
            server.tick();
        }
    }

    List<String> packets(){
        List<String> names = new ArrayList<>();
        for(Packet packet : sent){
            // Player-info packets become their action name. Other packets lose their first 13
            // characters, the PacketPlayOut prefix, so PacketPlayOutEntityDestroy becomes
            // EntityDestroy.
            names.add(packet instanceof PacketPlayOutPlayerInfo ? ((PacketPlayOutPlayerInfo) packet).a.name() : packet.getClass().getSimpleName().substring(13));
        }
        // Clearing the list makes each call return only the packets sent since the previous call.
        sent.clear();
        return names;
    }

    EntityPlayer haunt(){
        // Keeps moving 0.3 blocks until the first packet goes out, giving up after a million
        // moves.
        for(int i = 0; i < 1000000 && sent.isEmpty(); i++){
            move(0.3);
        }
        // The spawn packet comes second, after ADD_PLAYER, and its id looks up the Herobrine just
        // spawned.
        BetterHerobrine herobrine = BetterHerobrine.currentHerobrines.get(((PacketPlayOutNamedEntitySpawn) sent.get(1)).a);
        assertEquals(asList("ADD_PLAYER", "NamedEntitySpawn"), packets());
        // 64 is the height that the world reports as its highest block.
        assertEquals(64, herobrine.y);
        return herobrine.entityPlayer;
    }

    @Test
    void enablingLoadsTheConfigAndRegistersTheListeners(){
        // Expects 3, the TeleportationDelay in the bundled config.yml.
        assertEquals(3, MobAI.settings.configuration.getInt("Herobrine.TeleportationDelay"));
        // This is cancelled only if the projectile listener was registered.
        assertTrue(cancelled(ARROW, world, skeleton));
    }

    @Test
    void theSkinComesFromTheProfileServiceTheConfigNames() throws Exception {
        // The expected property is named textures and carries the value and signature that the
        // profile server generated.
        List<String> skin = asList("textures", profiles.value, profiles.signature);
        assertEquals(skin, asList(MobAI.herobrineName, MobAI.herobrineValue, MobAI.herobrineSignature));
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // stderr is captured so the failure message can be checked, and it is restored before
        // asserting.
        System.setErr(new PrintStream(err));
        // Enabling again against a port where nothing is expected to listen must log the failure
        // and keep the skin already loaded.
        new Main("http://127.0.0.1:1");
        System.setErr(stderr);
        assertTrue(err.toString().contains("Could not retrieve skins"));
        assertEquals(skin, asList(MobAI.herobrineName, MobAI.herobrineValue, MobAI.herobrineSignature));
    }

    @Test
    void mobProjectilesAreCancelledInListedWorldsOnly(){
        // Cancelled cases are a witch's splash potion and a ghast's fireball in the world named
        // world. A player or null shooter, a fireball from a witch, the nether, or a snowball are
        // all left alone.
        assertTrue(cancelled(SPLASH_POTION, world, witch));
        assertTrue(cancelled(FIREBALL, world, new CraftLivingEntity(GHAST, new Location(world, 0, 80, 9))));
        assertFalse(cancelled(ARROW, world, player));
        assertFalse(cancelled(SPLASH_POTION, world, player));
        assertFalse(cancelled(FIREBALL, world, witch));
        assertFalse(cancelled(ARROW, world, null));
        assertFalse(cancelled(SPLASH_POTION, new CraftWorld("world_nether"), witch));
        assertFalse(cancelled(SNOWBALL, world, witch));
    }

    @Test
    void survivalMovesPullUnslowedSkeletonsAndWitchesTowardsThePlayer(){
        CraftSkeleton slowed = new CraftSkeleton(new Location(world, -5, 64, 0));
        slowed.effects.add(new PotionEffect(PotionEffectType.SLOW, 100, 0));
        move(0);
        // The skeleton 5 blocks east is pulled west at -5 × 0.02 × √5, about -0.2236.
        assertEquals(-5 * 0.02 * Math.sqrt(5), skeleton.getVelocity().getX(), 1e-9);
        assertEquals(-9.81, skeleton.getVelocity().getY());
        assertEquals(-9.81, witch.getVelocity().getY());
        // The skeleton slowed by a potion is not pulled, so its velocity stays zero.
        assertEquals(0, slowed.getVelocity().getY());
        CraftSkeleton later = new CraftSkeleton(new Location(world, 5, 64, 0));
        player.gameMode = GameMode.CREATIVE;
        move(0);
        // After the switch to creative, a move pulls nothing.
        assertEquals(0, later.getVelocity().getY());
    }

    @Test
    void herobrineHauntsAMovingPlayerUntilEitherDies(){
        EntityPlayer herobrine = haunt();
        List<String> teleport = asList("REMOVE_PLAYER", "EntityDestroy", "ADD_PLAYER", "NamedEntitySpawn");
        // The first tick teleports Herobrine: remove, destroy, re-add, re-spawn, plus the teleport
        // sound, and the player drops from 20 to 18 health.
        ticks(1);
        assertEquals(teleport, packets());
        assertEquals(asList(Sound.ENTITY_ENDERMEN_TELEPORT), player.sounds);
        assertEquals(18, player.getHealth());
        // Nothing happens for the next 59 ticks; the 61st tick teleports again and costs 2 more
        // health, leaving 16.
        ticks(59);
        assertTrue(sent.isEmpty());
        ticks(1);
        assertEquals(teleport, packets());
        assertEquals(16, player.getHealth());
        haunt();
        // With the first Herobrine's health at 0, 60 ticks bring exactly one teleport sequence.
        herobrine.setHealth(0);
        ticks(60);
        assertEquals(teleport, packets());
        // Once the player is dead, the next tick only removes Herobrine, and 120 further ticks
        // send nothing.
        player.damage(100);
        ticks(1);
        assertEquals(asList("REMOVE_PLAYER", "EntityDestroy"), packets());
        ticks(120);
        assertTrue(sent.isEmpty());
    }

    @Test
    void aPlayersAttackPacketDamagesHerobrine(){
        // Built directly at the player's location, with no haunting.
        EntityPlayer herobrine = new BetterHerobrine(player.getLocation()).entityPlayer;
        EmbeddedChannel channel = (EmbeddedChannel) player.getHandle().playerConnection.networkManager.channel;
        PacketPlayInUseEntity attack = new PacketPlayInUseEntity(herobrine.getId(), PacketPlayInUseEntity.EnumEntityUseAction.ATTACK);
        player.itemInHand = new ItemStack(Material.DIAMOND_SWORD);
        // writeInbound runs the BetterMobAI handler and then packet_handler. Getting the same
        // packet back from readInbound shows that it was passed on.
        channel.writeInbound(attack);
        assertSame(attack, channel.readInbound());
        // The tick runs the sync task. A diamond sword deals 7, so 20 - 7 = 13.
        ticks(1);
        assertEquals(13, herobrine.getHealth());

        herobrine.setHealth(100);
        player.onGround = false;
        player.effects.add(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 0));
        channel.writeInbound(attack);
        ticks(1);
        // Off the ground and with Strength: 7 × 1.5 × 1.3 = 13.65 taken from 100.
        assertEquals(100 - 7 * 1.5 * 1.3, herobrine.getHealth(), 1e-4);

        herobrine.setHealth(1);
        channel.writeInbound(attack);
        ticks(1);
        // A lethal hit sends the status packet, then removes Herobrine and drops his id from
        // currentHerobrines.
        assertEquals(asList("EntityStatus", "REMOVE_PLAYER", "EntityDestroy"), packets());
        assertFalse(BetterHerobrine.currentHerobrines.containsKey(herobrine.getId()));
        // Attacking an id that has been removed sends nothing.
        channel.writeInbound(attack);
        ticks(1);
        assertTrue(sent.isEmpty());
    }
}
