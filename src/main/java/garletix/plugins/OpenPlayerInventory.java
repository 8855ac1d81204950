/*
 * Bukkit plugin that gives permission-gated admin commands and enforces their effects through
 * event listeners. onCommand handles every command: it opens or copies player and ender-chest
 * inventories, clears or grants potion effects, and adds or removes display names in two shared
 * lists. The listeners read those lists: names in traplist have movement, block, item, interaction
 * and command events cancelled, and names in mightylist are never targeted by mobs. The armor
 * editor (opa) keeps one shared session in OPAtarget, armorInv and the OPAenabled lock. onCommand
 * opens that session, onInventoryClick acts on its control items, and onInventoryClose releases
 * the lock.
 */
package garletix.plugins;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Registered as its own listener in onEnable, so the command code and the event handlers share the
 * same field state. That state lives only in memory for the life of the plugin instance.
 */
public class OpenPlayerInventory extends JavaPlugin implements Listener{
	/**
	 * Display names of trapped players; every trap listener below does a contains check on this
	 * list.
	 */
	public List<String> traplist = new ArrayList<String>();
	/**
	 * Display names of players whom mobs must not target; read by both target listeners.
	 */
	public List<String> mightylist = new ArrayList<String>();
	/**
	 * The player whose armor the single open opa session edits; it is replaced on each new opa.
	 */
	public Player OPAtarget;
	/**
	 * The four control items are templates: onInventoryClick recognises a clicked item by
	 * isSimilar against them, so their durability and display name must stay in step with what
	 * onCommand puts in armorInv.
	 */
	public ItemStack OPAsave = new ItemStack(Material.COMPASS);
	public ItemStack OPAreload = new ItemStack(Material.WATCH);
	public ItemStack OPAcopy = new ItemStack(Material.BOOK_AND_QUILL);
	public ItemStack OPApaste = new ItemStack(Material.ENCHANTED_BOOK);
	/**
	 * Lock for the single opa session: true from opening until save, copy, paste or closing the
	 * armor view. While it is set, any other opa call is refused.
	 */
	public Boolean OPAenabled = false;
	/**
	 * Nine-slot view with armor copies in slots 0-3, Save in 4, Reload in 5, slot 6 empty, Copy in
	 * 7 and Paste in 8.
	 */
	public Inventory armorInv;


	@Override
	public void onEnable(){
		getLogger().info("successfully enabled");

		// Without this call none of the @EventHandler methods below would receive events.
		getServer().getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable(){

		getLogger().info("successfully disabled");

	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// Stays null for console senders. Each branch tests sender instanceof Player before
		// calling player.hasPermission, and short-circuit evaluation keeps that call off a null
		// player.
		Player player = null;
		if (sender instanceof Player){
			player = (Player) sender;
		}
		if (cmd.getName().equalsIgnoreCase("opi")) {
			if (args.length==1 && sender instanceof Player && player.hasPermission("openplayerinventory.opi")){
				@SuppressWarnings("deprecation")
				Player target = Bukkit.getPlayerExact(args[0]);

				if (target == null){
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"Player is offline!");
				}else{            	
					// Opens the target's live inventory, so edits in the view change the target's
					// items directly rather than a copy.
					player.openInventory(target.getInventory());
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Opened successfully!");
				}
				return true;                
			}
			// Returning false makes Bukkit show the command's usage message for a wrong argument
			// count, a missing permission or a console sender.
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("clearpotion")) {
			// Without an argument the sender clears their own effects. Effects are removed type by
			// type, using each active effect's type.
			if (args.length==0 && sender instanceof Player && player.hasPermission("openplayerinventory.clearpotion")){
				for (PotionEffect effect :Bukkit.getPlayerExact(sender.getName()).getActivePotionEffects()){
					Bukkit.getPlayerExact(sender.getName()).removePotionEffect(effect.getType());
				}
				sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Cleared successfully!");
				return true;                
			}
			if (args.length==1 && sender instanceof Player && player.hasPermission("openplayerinventory.clearpotion")){
				@SuppressWarnings("deprecation")
				final Player target = Bukkit.getPlayerExact(args[0]);

				if (target == null){
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"Player is offline!");
					return true;
				}else{            	
					for (PotionEffect effect :target.getActivePotionEffects()){
						target.removePotionEffect(effect.getType());
					}
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Cleared successfully!");
					return true;
				}                
			}
			// A console sender with one name argument clears that player's effects; this branch
			// has no permission test.
			if (args.length==1 && (!(sender instanceof Player))){
				@SuppressWarnings("deprecation")
				final Player target = Bukkit.getPlayerExact(args[0]);

				if (target == null){
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"Player is offline!");
					return true;
				}else{            	
					for (PotionEffect effect :target.getActivePotionEffects()){
						target.removePotionEffect(effect.getType());
					}
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Cleared successfully!");
					return true;
				}                
			}
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("opa")) {
			if (args.length==1 && sender instanceof Player && player.hasPermission("openplayerinventory.opa")){
				@SuppressWarnings("deprecation")
				final Player targetOpa = Bukkit.getPlayerExact(args[0]);

				if (targetOpa == null){
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"Player is offline!");
				}else if (OPAenabled == false){            	
					// Armor pieces are copied with new ItemStack(...), so moving items in this
					// view does not change the target until Save writes the slots back.
					armorInv = Bukkit.getServer().createInventory(targetOpa, 9, targetOpa.getName()+"'s Armor");
					//Armor
					if (targetOpa.getInventory().getHelmet()!=null)
						armorInv.setItem(0, new ItemStack(targetOpa.getInventory().getHelmet()));
					if (targetOpa.getInventory().getChestplate()!=null)
						armorInv.setItem(1, new ItemStack(targetOpa.getInventory().getChestplate()));
					if (targetOpa.getInventory().getLeggings()!=null)
						armorInv.setItem(2, new ItemStack(targetOpa.getInventory().getLeggings()));
					if (targetOpa.getInventory().getBoots()!=null)
						armorInv.setItem(3, new ItemStack(targetOpa.getInventory().getBoots()));
					//Command Options
					OPAsave.setDurability((short) 50);
					OPAreload.setDurability((short) 50);
					OPAcopy.setDurability((short) 50);
					OPApaste.setDurability((short) 50);
					ItemMeta OPAsaveMeta = OPAsave.getItemMeta();
					OPAsaveMeta.setDisplayName(ChatColor.DARK_GREEN +"Save");
					OPAsave.setItemMeta(OPAsaveMeta);
					ItemMeta OPAreloadMeta = OPAreload.getItemMeta();
					OPAreloadMeta.setDisplayName(ChatColor.DARK_RED +"Reload");
					OPAreload.setItemMeta(OPAreloadMeta);
					ItemMeta OPAcopyMeta = OPAcopy.getItemMeta();
					OPAcopyMeta.setDisplayName(ChatColor.GOLD +"Copy");
					OPAcopy.setItemMeta(OPAcopyMeta);
					ItemMeta OPApasteMeta = OPApaste.getItemMeta();
					OPApasteMeta.setDisplayName(ChatColor.GOLD +"Paste");
					OPApaste.setItemMeta(OPApasteMeta);
					armorInv.setItem(4, OPAsave);
					armorInv.setItem(5, OPAreload);
					armorInv.setItem(7, OPAcopy);
					armorInv.setItem(8, OPApaste);

					// The lock and target are set before openInventory. If they were set after, a
					// close event during opening would find the lock in a stale state.
					OPAenabled = true;
					OPAtarget = targetOpa;
					player.openInventory(armorInv);
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Opened successfully!");
				}else{
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"There is another person using this command at the moment!");
				}
				return true;
			}            
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("mightyinvis")) {
			if (args.length==0 && sender instanceof Player && player.hasPermission("openplayerinventory.mightyinvis")){
				// Effects and lightning are cosmetic; they play at the sender's location and do
				// not damage anything.
				player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 5);
				player.getWorld().playEffect(player.getLocation(), Effect.GHAST_SHRIEK, 5);
				player.getWorld().strikeLightningEffect(player.getLocation());

				player.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
				player.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
				player.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
				// An ender chest in the helmet slot shows as a block on the head.
				player.getInventory().setHelmet(new ItemStack(Material.ENDER_CHEST));

				// A duration of 2000000000 ticks is about 3.2 years of game time at 20 ticks a
				// second, so the effect lasts until it is removed. Amplifier 1 means level II.
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2000000000, 1));
				// Amplifier 50 is level 51 for each combat effect, far above normal potion levels.
				player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 2000000000, 50));
				player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 2000000000, 50));
				player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 2000000000, 50));
				player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 2000000000, 50));
				player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 2000000000, 50));

				sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Gave you some helpful effects for combat!");
				sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"You are now invisible (not the armor)!");

				try {
					// The contains check keeps a display name from being added twice, so one later
					// remove takes the player off the list.
					if (!(mightylist.contains(player.getDisplayName()))){
						mightylist.add(player.getDisplayName());
						sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Mobs won't target you anymore(except for slimes, magmacubes and pigzombies)!");
					}
				}
				catch (Exception e){
					sender.sendMessage(ChatColor.DARK_RED+e.getMessage());
				}
				return true;            
			}
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("bvis")) {
			if (args.length==0 && sender instanceof Player && player.hasPermission("openplayerinventory.bvis")){
				// Clears every active effect, including the combat effects from mightyinvis, not
				// only invisibility.
				for (PotionEffect effect :player.getActivePotionEffects()){
					player.removePotionEffect(effect.getType());
				}
				sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"You are now visible again!");

				// Leaving mightylist lets mobs target the player again through the two target
				// listeners.
				if (mightylist.contains(player.getDisplayName())){
					mightylist.remove(player.getDisplayName());
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Mobs are no longer under your control!");
				}
				return true;            
			}
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("mightyvis")) {
			if (args.length==0 && sender instanceof Player && player.hasPermission("openplayerinventory.mightyvis")){
				// Effects are cleared first and then re-added without invisibility. This leaves
				// the player visible but keeps the combat buffs.
				for (PotionEffect effect :player.getActivePotionEffects()){
					player.removePotionEffect(effect.getType());
				}
				sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"You are now visible again!");

				player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 2000000000, 50));
				player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 2000000000, 50));
				player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 2000000000, 50));
				player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 2000000000, 50));
				player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 2000000000, 50));

				sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Gave you some helpful effects for combat!");

				// Passing null empties all four armor slots, which removes the armor that
				// mightyinvis put on.
				player.getInventory().setArmorContents(null);
				sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Removed your armor!");

				try {
					if (mightylist.contains(player.getDisplayName())){
						mightylist.remove(player.getDisplayName());
						sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Mobs are no longer under your control!");
					}
				}
				catch (Exception e){
					sender.sendMessage(ChatColor.DARK_RED+e.getMessage());
				}
				return true;            
			}
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("binvis")) {
			if (args.length==0 && sender instanceof Player && player.hasPermission("openplayerinventory.binvis")){
				// Grants invisibility only; the player is not added to mightylist, so mobs still
				// target them.
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2000000000, 1));
				player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 5);
				sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"You are now invisible (not the armor)!");
				return true;            
			}
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("magictrap")) {
			if (args.length==1 && sender instanceof Player && player.hasPermission("openplayerinventory.magictrap")){
				@SuppressWarnings("deprecation")
				final Player target = Bukkit.getPlayerExact(args[0]);

				if (target == null){
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"Player is offline!");
				}else {
					try {
						if (traplist.contains(target.getDisplayName())){
							sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"This player is already trapped by magic!");
						}else {
							// Operators cannot be trapped; only non-op targets are added to
							// traplist.
							if (!(target.isOp())){
								// The list is keyed by display name. A player whose display name
								// changes after trapping no longer matches the trap listeners.
								traplist.add(target.getDisplayName());
								target.sendMessage(ChatColor.DARK_GREEN+"You are now trapped by magic!");
								sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Trapped target with magic successfully!");

							}else{
								sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"The Operators magic is stronger than yours!");
							}
						}
					}
					catch (Exception e){
						sender.sendMessage(ChatColor.DARK_RED+e.getMessage());
					}   
				}    
				return true;            
			}
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("magiclist")) {
			if (args.length==0 && sender instanceof Player && player.hasPermission("openplayerinventory.magiclist")){
				try {
					// List.toString prints the names in insertion order, for example "[a, b]" for
					// two entries or "[]" for none.
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GRAY+traplist.toString());
				}
				catch (Exception e){
					sender.sendMessage(ChatColor.DARK_RED+e.getMessage());
				}  
				return true;            
			}
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("magicrelease")) {
			// This block has no return false of its own. On a wrong argument count or a missing
			// permission, control falls through the later command-name checks, none of which
			// match, and reaches the final return false.
			if (args.length==1 && sender instanceof Player && player.hasPermission("openplayerinventory.magicrelease")){
				@SuppressWarnings("deprecation")
				final Player target = Bukkit.getPlayerExact(args[0]);

				if (target == null){
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"Player is offline!");
				}else {
					try {
						if (traplist.contains(target.getDisplayName())){
							traplist.remove(target.getDisplayName());
							target.sendMessage(ChatColor.DARK_GREEN+"Your are not anymore bound to the magic trap!");
							sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Released target from the magic trap successfully!");
						}else {
							sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"This player is not trapped by magic yet!");
						}
					}
					catch (Exception e){
						sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+e.getMessage());
					}    
				}    
				return true;            
			}            
		}
		if (cmd.getName().equalsIgnoreCase("ppi")) {
			if (args.length==1 && sender instanceof Player && player.hasPermission("openplayerinventory.ppi")){
				@SuppressWarnings("deprecation")
				final Player target = Bukkit.getPlayerExact(args[0]);

				if (target == null){
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"Player is offline!");
				}else {
					// Overwrites the target's whole inventory with the sender's contents; the
					// sender keeps their own items.
					target.getInventory().setContents(player.getInventory().getContents());
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Pasted successfully!");
				}
				return true;            
			}
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("cpi")) {
			if (args.length==1 && sender instanceof Player && player.hasPermission("openplayerinventory.cpi")){
				final Player target = Bukkit.getPlayerExact(args[0]);

				if (target == null){
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"Player is offline!");
				}else {
					// The reverse of ppi: the sender's inventory is overwritten with the target's
					// contents.
					player.getInventory().setContents(target.getInventory().getContents());
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Copied successfully!");
				}
				return true;            
			}
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("opec")) {
			if (args.length==1 && sender instanceof Player && player.hasPermission("openplayerinventory.opec")){
				@SuppressWarnings("deprecation")
				Player target = Bukkit.getPlayerExact(args[0]);

				if (target == null){
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"Player is offline!");
				}else{            	
					// Opens the target's live ender chest, so changes apply to it at once.
					player.openInventory(target.getEnderChest());
					sender.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Opened successfully!");
				}
				return true;                
			}
			return false;
		}
		return false;        
	}

	//EVENTS
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockDamage(BlockDamageEvent event){
		// Trapped players cannot start breaking blocks. onBlockBreak also cancels the break
		// itself.
		if(traplist.contains(event.getPlayer().getDisplayName())){
			event.setCancelled(true);
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityTarget(EntityTargetEvent event){
		// Only player targets are checked. A mob targeting a non-player entity is never cancelled
		// here.
		if (event.getTarget() instanceof Player){
			Player target = (Player) event.getTarget();
			// A cancelled target event leaves the mob without this player as its target, which
			// keeps mightylist players from being pursued.
			if(mightylist.contains(target.getDisplayName())){
				event.setCancelled(true);
			}
		}

	}
	/**
	 * Handles the living-entity subtype the same way, so both target event types are covered.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityTargetLivingEntity(EntityTargetLivingEntityEvent event){
		if (event.getTarget() instanceof Player){
			Player target = (Player) event.getTarget();
			if(mightylist.contains(target.getDisplayName())){
				event.setCancelled(true);
			}
		}

	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event){
		if(traplist.contains(event.getPlayer().getDisplayName())){
			event.setCancelled(true);
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event){
		if(traplist.contains(event.getPlayer().getDisplayName())){
			event.setCancelled(true);
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent event){
		if(traplist.contains(event.getPlayer().getDisplayName())){
			event.setCancelled(true);
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerDropItem(PlayerDropItemEvent event){
		if(traplist.contains(event.getPlayer().getDisplayName())){
			event.setCancelled(true);
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerPickupItem(PlayerPickupItemEvent event){
		if(traplist.contains(event.getPlayer().getDisplayName())){
			event.setCancelled(true);
		}
	}
	/**
	 * Uses setTo instead of cancelling. The player stays at the old coordinates but keeps the new
	 * yaw and pitch, so a trapped player can still look around.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerMove(PlayerMoveEvent event){
		if(traplist.contains(event.getPlayer().getDisplayName())){
			Location from = event.getFrom();
			Location to = event.getTo();
			// Example: moving from (10, 64, 10) facing yaw 0 to (11, 64, 10) facing yaw 90 leaves
			// the player at (10, 64, 10) facing yaw 90.
			event.setTo(new 
					Location(from.getWorld(), from.getX(), from.getY(), from.getZ(), to.getYaw(), to.getPitch()));
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event){
		// Cancels every command a trapped player types, including this plugin's own commands.
		if(traplist.contains(event.getPlayer().getDisplayName())){
			event.setCancelled(true);
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockPlace(BlockPlaceEvent event){
		if(traplist.contains(event.getPlayer().getDisplayName())){
			event.setCancelled(true);
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInventoryClick(InventoryClickEvent event) {
		// The cast assumes only players can click in inventories.
		Player player = (Player) event.getWhoClicked();
		// A click on an empty slot has no current item. Returning here keeps the isSimilar checks
		// below from running on null.
		if (event.getCurrentItem()==null){
			return;
		}
		// isSimilar compares type, durability and meta but not amount. The size-9 and
		// durability-50 checks also limit matches to the armor view.
		if (event.getCurrentItem().isSimilar(OPAsave) && event.getInventory().getSize() == 9 && event.getCurrentItem().getDurability() == 50)   {
			// Cancelling keeps the control item in its slot instead of letting it move to the
			// cursor.
			event.setCancelled(true);
			// Closing fires onInventoryClose, which also releases the lock because the view still
			// contains OPAsave.
			player.closeInventory();
			// An empty slot removes that armor piece from the target. For example, clearing slot 2
			// and pressing Save takes off the target's leggings.
			if (event.getInventory().getItem(0)!=null){
				// Each check tests event.getInventory() but reads armorInv; these are the same
				// inventory when the click comes from the armor view.
				OPAtarget.getInventory().setHelmet(armorInv.getItem(0));
			}else OPAtarget.getInventory().setHelmet(null);
			if (event.getInventory().getItem(1)!=null){
				OPAtarget.getInventory().setChestplate(armorInv.getItem(1));
			}else OPAtarget.getInventory().setChestplate(null);
			if (event.getInventory().getItem(2)!=null){
				OPAtarget.getInventory().setLeggings(armorInv.getItem(2));
			}else OPAtarget.getInventory().setLeggings(null);
			if (event.getInventory().getItem(3)!=null){
				OPAtarget.getInventory().setBoots(armorInv.getItem(3));
			}else OPAtarget.getInventory().setBoots(null);
			player.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Replaced!");
			OPAenabled = false;
		}
		else if (event.getCurrentItem().isSimilar(OPAreload) && event.getInventory().getSize() == 9 && event.getCurrentItem().getDurability() == 50){
			event.setCancelled(true);
			// Closing the view first runs onInventoryClose, which sets OPAenabled to false; the
			// lock is set again further down before the view reopens.
			player.closeInventory();
			Player target = Bukkit.getPlayer(OPAtarget.getName());
			// Rebuilds the view from the target's current armor, discarding unsaved edits in the
			// old view.
			armorInv = Bukkit.getServer().createInventory(target, 9, OPAtarget.getName()+"'s Armor");
			//Armor
			if (OPAtarget.getInventory().getHelmet()!=null)
				armorInv.setItem(0, new ItemStack(OPAtarget.getInventory().getHelmet()));
			if (OPAtarget.getInventory().getChestplate()!=null)
				armorInv.setItem(1, new ItemStack(OPAtarget.getInventory().getChestplate()));
			if (OPAtarget.getInventory().getLeggings()!=null)
				armorInv.setItem(2, new ItemStack(OPAtarget.getInventory().getLeggings()));
			if (OPAtarget.getInventory().getBoots()!=null)
				armorInv.setItem(3, new ItemStack(OPAtarget.getInventory().getBoots()));
			//Command Options
			OPAsave.setDurability((short) 50);
			OPAreload.setDurability((short) 50);
			OPAcopy.setDurability((short) 50);
			OPApaste.setDurability((short) 50);
			ItemMeta OPAsaveMeta = OPAsave.getItemMeta();
			OPAsaveMeta.setDisplayName(ChatColor.DARK_GREEN +"Save");
			OPAsave.setItemMeta(OPAsaveMeta);
			ItemMeta OPAreloadMeta = OPAreload.getItemMeta();
			OPAreloadMeta.setDisplayName(ChatColor.DARK_RED +"Reload");
			OPAreload.setItemMeta(OPAreloadMeta);
			ItemMeta OPAcopyMeta = OPAcopy.getItemMeta();
			OPAcopyMeta.setDisplayName(ChatColor.GOLD +"Copy");
			OPAcopy.setItemMeta(OPAcopyMeta);
			ItemMeta OPApasteMeta = OPApaste.getItemMeta();
			OPApasteMeta.setDisplayName(ChatColor.GOLD +"Paste");
			OPApaste.setItemMeta(OPApasteMeta);
			armorInv.setItem(4, OPAsave);
			armorInv.setItem(5, OPAreload);
			armorInv.setItem(7, OPAcopy);
			armorInv.setItem(8, OPApaste);
			// Restores the lock that the close event cleared a moment earlier, so no other opa can
			// start while the reloaded view is open.
			OPAenabled = true;
			player.openInventory(armorInv);
			player.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Reloaded!");
		}
		else if (event.getCurrentItem().isSimilar(OPAcopy) && event.getInventory().getSize() == 9 && event.getCurrentItem().getDurability() == 50){
			event.setCancelled(true);
			player.closeInventory();
			// Copies the target's armor onto the clicker; the target keeps theirs.
			player.getInventory().setArmorContents(OPAtarget.getInventory().getArmorContents());
			player.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Copied!");
			OPAenabled = false;
		}
		else if (event.getCurrentItem().isSimilar(OPApaste) && event.getInventory().getSize() == 9 && event.getCurrentItem().getDurability() == 50){
			event.setCancelled(true);
			player.closeInventory();
			// Looks the target up again by name to check they are still online before changing
			// their armor.
			Player target = Bukkit.getPlayer(OPAtarget.getName());
			if (target == null){
				player.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_RED+"Player is offline!");
			}
			else{
				// Puts the clicker's current worn armor on the target, not the contents of the
				// armor view.
				target.getInventory().setArmorContents(player.getInventory().getArmorContents());
				player.sendMessage(ChatColor.AQUA+"[OPI]"+ChatColor.DARK_GREEN+"Pasted!");
			}
			// The lock is released even when the target was offline and nothing was pasted.
			OPAenabled = false;
		}


	}
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInventoryClose (InventoryCloseEvent event){
		// A nine-slot inventory from createInventory is a CHEST type, which is how the armor view
		// is recognised here.
		int size = event.getInventory().getSize();
		InventoryType type = event.getInventory().getType();
		// Closing the armor view any way, including the closeInventory calls in onInventoryClick,
		// releases the shared opa lock so the next opa can start.
		if (size == 9 && type == InventoryType.CHEST && (event.getInventory().contains(OPAsave))){
			OPAenabled = false;
		}
	}
	//Events End 
}
