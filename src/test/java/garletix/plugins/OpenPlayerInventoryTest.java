/*
 * Exercises the plugin's commands and listeners end to end on the stub Server, which reads
 * plugin.yml, creates the main class, enables it and passes typed lines to onCommand. Before each
 * test a new server gets operator alice and plain player bob. Tests dispatch commands and fire
 * events through the server's PluginManager. They then check inventories, armor, potion effects,
 * locations, cancellation and the last message a player received.
 */
package garletix.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.bukkit.Console;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

// Each job through the plugin as the stand-in server loads it from plugin.yml.
public class OpenPlayerInventoryTest {
	/**
	 * Rebuilt before every test; the Server constructor also stores itself as the one
	 * Bukkit.getServer() returns, so plugin code reaches this instance.
	 */
	Server server;
	Player alice, bob;

	@Before
	public void start() throws Exception {
		server = new Server();
		alice = server.join("alice");
		// Only alice is an operator; bob starts with no permission nodes and gets one only through
		// givePermission.
		alice.setOp(true);
		bob = server.join("bob");
	}

	String last(Player player) {
		// Throws IndexOutOfBoundsException if the player has been sent no message yet.
		return player.messages.get(player.messages.size() - 1);
	}

	boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	void click(int slot) {
		cancelled(new InventoryClickEvent(alice, alice.getOpenInventory(), slot));
	}

	boolean actionsCancelled(Player player) {
		// all stays true only if every action was cancelled, and none turns true if any was;
		// asserting them equal requires all seven to be blocked or all allowed. For example, if
		// only break were cancelled, all would be false and none true, and the test fails.
		boolean all = true, none = false;
		for (String action : new String[] {"break", "damage", "place", "interact", "interactentity", "drop", "pickup"}) {
			boolean cancelled = cancelled(Console.event(action, player));
			all &= cancelled;
			none |= cancelled;
		}
		assertEquals(all, none);
		return all;
	}

	@Test
	public void opiAndOpecOpenTheTargetsInventoryAndEnderChest() {
		server.dispatch(alice, "/opi bob");
		// assertSame requires the very same object, so alice is viewing bob's live inventory, not
		// a copy.
		assertSame(bob.getInventory(), alice.getOpenInventory());
		assertTrue(last(alice).endsWith("Opened successfully!"));
		server.dispatch(alice, "/opec bob");
		assertSame(bob.getEnderChest(), alice.getOpenInventory());
	}

	@Test
	public void cpiCopiesAndPpiPastesInventories() {
		bob.getInventory().setItem(0, new ItemStack(Material.COMPASS));
		// /cpi copies bob's items into alice's inventory, and /ppi then copies alice's back to
		// bob, carrying the watch to his slot 1.
		server.dispatch(alice, "/cpi bob");
		assertEquals(Material.COMPASS, alice.getInventory().getItem(0).getType());
		alice.getInventory().setItem(1, new ItemStack(Material.WATCH));
		server.dispatch(alice, "/ppi bob");
		assertEquals(Material.WATCH, bob.getInventory().getItem(1).getType());
		assertTrue(last(alice).endsWith("Pasted successfully!"));
	}

	@Test
	public void clearpotionClearsOwnOrNamedPlayersEffects() {
		PotionEffect effect = new PotionEffect(PotionEffectType.REGENERATION, 100, 1);
		alice.addPotionEffect(effect);
		server.dispatch(alice, "/clearpotion");
		assertTrue(alice.getActivePotionEffects().isEmpty());
		bob.addPotionEffect(effect);
		server.dispatch(alice, "/clearpotion bob");
		assertTrue(bob.getActivePotionEffects().isEmpty());
		bob.addPotionEffect(effect);
		// The console is not a Player, so Server.dispatch skips the PlayerCommandPreprocessEvent
		// and goes straight to onCommand.
		server.dispatch(server.console, "/clearpotion bob");
		assertTrue(bob.getActivePotionEffects().isEmpty());
	}

	@Test
	public void opaSavesReloadsCopiesAndPastesArmor() {
		bob.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
		server.dispatch(alice, "/opa bob");
		Inventory window = alice.getOpenInventory();
		assertEquals(9, window.getSize());
		assertEquals(Material.IRON_BOOTS, window.getItem(3).getType());
		assertTrue(window.getItem(4).getItemMeta().getDisplayName().endsWith("Save"));
		window.setItem(0, new ItemStack(Material.ENDER_CHEST));
		// Clicking Save in slot 4 writes window slot 0 onto bob's helmet and closes the window, so
		// alice's open inventory falls back to her own.
		click(4);
		assertEquals(Material.ENDER_CHEST, bob.getInventory().getHelmet().getType());
		assertSame(alice.getInventory(), alice.getOpenInventory());

		server.dispatch(alice, "/opa bob");
		bob.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		// Slot 5 reloads the window from bob's current armor, so leggings set after it opened show
		// up in slot 2.
		click(5);
		assertEquals(Material.CHAINMAIL_LEGGINGS, alice.getOpenInventory().getItem(2).getType());
		// Slot 7 copies bob's armor onto alice, including the helmet saved earlier.
		click(7);
		assertEquals(Material.CHAINMAIL_LEGGINGS, alice.getInventory().getLeggings().getType());
		assertEquals(Material.ENDER_CHEST, alice.getInventory().getHelmet().getType());

		alice.getInventory().setHelmet(new ItemStack(Material.COMPASS));
		server.dispatch(alice, "/opa bob");
		// Slot 8 pastes alice's armor onto bob.
		click(8);
		assertEquals(Material.COMPASS, bob.getInventory().getHelmet().getType());
		assertTrue(last(alice).endsWith("Pasted!"));
	}

	@Test
	public void binvisAndMightyinvisMakeInvisible() {
		server.dispatch(alice, "/binvis");
		assertEquals(PotionEffectType.INVISIBILITY, alice.getActivePotionEffects().iterator().next().getType());
		server.dispatch(alice, "/mightyinvis");
		assertEquals(6, alice.getActivePotionEffects().size());
		assertEquals(Material.ENDER_CHEST, alice.getInventory().getHelmet().getType());
		assertEquals(Material.IRON_BOOTS, alice.getInventory().getBoots().getType());
		// A cancelled target event means mobs may not target alice after /mightyinvis.
		assertTrue(cancelled(new EntityTargetLivingEntityEvent(alice)));
		// Bob gets only the binvis node, so his /mightyinvis adds nothing and he keeps the single
		// effect /binvis gave.
		bob.givePermission("openplayerinventory.binvis");
		server.dispatch(bob, "/binvis");
		server.dispatch(bob, "/mightyinvis");
		assertEquals(1, bob.getActivePotionEffects().size());
	}

	@Test
	public void mightyvisAndBvisMakeVisibleAgain() {
		server.dispatch(alice, "/mightyinvis");
		server.dispatch(alice, "/mightyvis");
		assertEquals(5, alice.getActivePotionEffects().size());
		assertEquals(PotionEffectType.ABSORPTION, alice.getActivePotionEffects().iterator().next().getType());
		assertNull(alice.getInventory().getHelmet());
		assertFalse(cancelled(new EntityTargetLivingEntityEvent(alice)));
		server.dispatch(alice, "/mightyinvis");
		server.dispatch(alice, "/bvis");
		assertTrue(alice.getActivePotionEffects().isEmpty());
		assertFalse(cancelled(new EntityTargetLivingEntityEvent(alice)));
	}

	@Test
	public void magictrapHoldsThePlayerUntilMagicrelease() {
		server.dispatch(alice, "/magictrap bob");
		assertTrue(actionsCancelled(bob));
		Location from = bob.getLocation();
		PlayerMoveEvent move = new PlayerMoveEvent(bob, from, new Location(from.getWorld(), 5, 70, 5, 90, 10));
		// The trap does not cancel the move; it rewrites the destination so x and y stay where bob
		// was, while the new yaw 90 and pitch 10 pass through.
		assertFalse(cancelled(move));
		assertEquals(from.getX(), move.getTo().getX(), 0);
		assertEquals(from.getY(), move.getTo().getY(), 0);
		assertEquals(90, move.getTo().getYaw(), 0);
		assertEquals(10, move.getTo().getPitch(), 0);
		server.dispatch(bob, "/magiclist");
		assertEquals(1, bob.messages.size());
		server.dispatch(alice, "/magiclist");
		assertTrue(last(alice).endsWith("[bob]"));

		server.dispatch(alice, "/magicrelease bob");
		assertFalse(actionsCancelled(bob));
		move = new PlayerMoveEvent(bob, from, new Location(from.getWorld(), 5, 70, 5, 90, 10));
		cancelled(move);
		assertEquals(5, move.getTo().getX(), 0);
		server.dispatch(bob, "/magiclist");
		// Once released, bob's /magiclist reaches onCommand, which returns false for him, so
		// dispatch sends the usage text from plugin.yml.
		assertEquals("/magiclist", last(bob));
	}

	@Test
	public void offlineTargetsWrongArgumentsAndNonOperators() {
		// carol never joined, so getPlayerExact yields null. A missing argument, and bob as a
		// non-operator, both make onCommand return false and get the usage line. A name absent
		// from plugin.yml never reaches the plugin.
		server.dispatch(alice, "/opi carol");
		assertTrue(last(alice).endsWith("Player is offline!"));
		server.dispatch(alice, "/opi");
		assertEquals("/opi <player>", last(alice));
		server.dispatch(bob, "/opi alice");
		assertEquals("/opi <player>", last(bob));
		server.dispatch(alice, "/nothing");
		assertEquals("Unknown command", last(alice));
	}

	@Test
	public void opaServesOneWindowAtATime() {
		server.dispatch(alice, "/opa bob");
		server.dispatch(alice, "/opa bob");
		assertTrue(last(alice).endsWith("There is another person using this command at the moment!"));
		// Closing fires InventoryCloseEvent and clears alice's open window; after that the next
		// /opa opens again.
		alice.closeInventory();
		server.dispatch(alice, "/opa bob");
		assertTrue(last(alice).endsWith("Opened successfully!"));
	}

	@Test
	public void magictrapRules() {
		server.dispatch(alice, "/magictrap alice");
		assertTrue(last(alice).endsWith("The Operators magic is stronger than yours!"));
		server.dispatch(alice, "/magicrelease bob");
		assertTrue(last(alice).endsWith("This player is not trapped by magic yet!"));
		server.dispatch(alice, "/magictrap bob");
		server.dispatch(alice, "/magictrap bob");
		assertTrue(last(alice).endsWith("This player is already trapped by magic!"));
	}
}
