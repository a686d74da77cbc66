/*
 * Treats any wall sign on one of a furnace's four horizontal sides, at the same height, as a lock
 * whose four lines list the players allowed to use it. Three Bukkit event handlers repeat the same
 * neighbour scan. Right-clicking a locked furnace is cancelled for players not named on the first
 * sign found. Breaking a locked furnace, or a wall sign next to a furnace, is cancelled for
 * unnamed players outside creative mode. Hanging a wall sign on a furnace that already has one is
 * refused, and no state is kept between events: each handler reads the world afresh.
 */
package me.zentania.LockFurnace;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerListener implements Listener {
	/**
	 * Static, so it holds whichever plugin the most recently built listener was given.
	 */
	public static LockFurnace plugin;
	public PlayerListener(LockFurnace instance) {
		plugin = instance;
	}
	
	public Logger log = Logger.getLogger("Minecraft");
	public String pluginName = "[LockFurnace]";
	
    /**
     * HIGHEST priority runs this after lower-priority listeners, so a cancel set here overrides
     * their decisions, except those of MONITOR listeners.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerInteract(PlayerInteractEvent event) {
        ArrayList<String> SignLines = new ArrayList<String>(); 
    	Player p = event.getPlayer();
        String playerName = p.getName();
    	Block block = event.getClickedBlock();

    	// Only block right-clicks reach the checks; for clicks on air getClickedBlock returns
    	// null, and the getType calls below would throw.
    	if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
    		// Logged only; placing the first sign this way is not blocked, because the refusal in
    		// the sign check below applies only once a wall sign is already beside the furnace.
    		if((block.getType()==Material.FURNACE || block.getType()==Material.BURNING_FURNACE) && p.getItemInHand().getType() == Material.SIGN) {
    			log.info("player "+ playerName + " has clicked a furnace with a sign at " + block.getX() + ", " + block.getY() + ", " + block.getZ());
    		}
    			
	    	if(block.getType()==Material.FURNACE || block.getType()==Material.BURNING_FURNACE) {	
	            Boolean adjacentSign = false;
	            Block adjacentBlock = null;
	            
	            Location loc = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ()-1);
	            adjacentBlock = loc.getBlock();
	            if (adjacentBlock.getType() == Material.WALL_SIGN) {
	                adjacentSign=true;
	            } else {
	            	adjacentSign=false;
	            }            	            			            
	            				
	            // Probes the four same-height neighbours in the order z-1, z+1, x-1, x+1 and stops
	            // at the first wall sign, leaving adjacentBlock on it. E.g. a furnace at (10, 64,
	            // 5) is checked at (10, 64, 4), (10, 64, 6), (9, 64, 5), then (11, 64, 5). Only
	            // that first sign is read later, so names on a sign further along the order are
	            // ignored.
	            for (int i = 1; i <= 4; i++) {
	            	if (i==1) { // spot 1
		                loc = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ()-1);
		                adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.WALL_SIGN) {
		                	adjacentSign=true;
		                	break;
		                } else {
		                	adjacentSign=false;
		                } 
	            	} else if (i==2) { // spot 2
		                loc = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ()+1);
		                adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.WALL_SIGN) {
		                	adjacentSign=true;
		                	break;
		                } else {
		                	adjacentSign=false;
		                } 
	            	} else if (i==3) { // spot 3
		                loc = new Location(block.getWorld(), block.getX()-1, block.getY(), block.getZ());
		                adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.WALL_SIGN) {
		                	adjacentSign=true;
		                	break;
		                } else {
		                	adjacentSign=false;
		                } 
	            	} else if (i==4) { // spot 4
		                loc = new Location(block.getWorld(), block.getX()+1, block.getY(), block.getZ());
		                adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.WALL_SIGN) {
		                	adjacentSign=true;
		                	break;
		                } else {
		                	adjacentSign=false;
		                } 
	            	}
	            }
	                

                // Without a break, the fourth probe leaves adjacentSign false and the furnace
                // counts as unowned.
                if (adjacentSign) {                    
            		// Right-clicking a locked furnace with a sign in hand would hang another sign
            		// on it, so this is refused for everyone, owner included, before any name
            		// check.
            		if(p.getItemInHand().getType() == Material.SIGN) {
            			p.sendMessage(ChatColor.RED + "You are not allowed to place a sign here.");
            			event.setCancelled(true);
            			return;
            		}
            		
                    // The cast holds because the loop left adjacentBlock on a WALL_SIGN block,
                    // whose state is a Sign.
                    Sign sign = (Sign) adjacentBlock.getState();
                    
                    SignLines.clear();
                    
                    for (int i = 0; i < 4; i++) {
                    	SignLines.add(sign.getLine(i));
                    }
                    
                    Boolean containsName = false;
                    
                    for(String curVal : SignLines)
                    {		
                    	// A line matches only if it equals the player name exactly: the match is
                    	// case-sensitive and the sign line itself is not trimmed, so a line
                    	// reading "Steve " does not match the player Steve.
                    	if(curVal.equals(playerName.trim())&&curVal!="") {
			                containsName = true;
			                break;
                    	} else {
			                containsName = false;		                	
                    	}
                    } 
                     
                            
        			// Named players fall through without a cancel, so the furnace opens normally.
        			if (containsName) {                        	
	                    log.info(pluginName + " Furnace right clicked by " + playerName);  
        			}
        			else {
            			p.sendMessage(ChatColor.RED + "You are not allowed to open this furnace.");
            			event.setCancelled(true);
            			return;      				
        			}

                } else {
    	        	// Furnaces without a wall sign stay open to everyone; the click is only
    	        	// logged.
    	        	log.info(pluginName + " furnace right clicked by " + playerName + ", no owner found."); 
                }				
			}
		}
    }
    
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockBreak(BlockBreakEvent event) {
        ArrayList<String> SignLines = new ArrayList<String>(); 
        Block block = event.getBlock();
		Player p = event.getPlayer();
        String playerName = p.getName();

        // A wall sign next to a furnace is guarded whether or not it hangs on that furnace, since
        // only adjacency is tested.
        if(block.getType() == Material.WALL_SIGN) {
        	
            Boolean adjacentFurnace = false;
            Block adjacentBlock = null;            	            			            
            				
            // Same four-side probe order as in onPlayerInteract, looking for a furnace instead of
            // a sign.
            for (int i = 1; i <= 4; i++) {
	            	if (i==1) { // spot 1
	                    Location loc = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ()-1);
	                    adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.FURNACE || adjacentBlock.getType() == Material.BURNING_FURNACE) {
		                	adjacentFurnace=true;
		                	break;
		                } else {
		                	adjacentFurnace=false;
		                } 
	            	} else if (i==2) { // spot 2
	                    Location loc = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ()+1);
	                    adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.FURNACE || adjacentBlock.getType() == Material.BURNING_FURNACE) {
		                	adjacentFurnace=true;
		                	break;
		                } else {
		                	adjacentFurnace=false;
		                } 
	            	} else if (i==3) { // spot 3
	                    Location loc = new Location(block.getWorld(), block.getX()-1, block.getY(), block.getZ());
			            adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.FURNACE || adjacentBlock.getType() == Material.BURNING_FURNACE) {
		                	adjacentFurnace=true;
		                	break;
		                } else {
		                	adjacentFurnace=false;
		                } 
	            	} else if (i==4) { // spot 4
	                    Location loc = new Location(block.getWorld(), block.getX()+1, block.getY(), block.getZ());
			            adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.FURNACE || adjacentBlock.getType() == Material.BURNING_FURNACE) {
		                	adjacentFurnace=true;
		                	break;
		                } else {
		                	adjacentFurnace=false;
		                } 
	            	}
	            }
                                    
            if (adjacentFurnace) {
                // Names are read from the sign being broken, not from any other sign around the
                // furnace.
                Sign sign = (Sign) block.getState();
                
                SignLines.clear();
                
                for (int i = 0; i < 4; i++) {
                	SignLines.add(sign.getLine(i));
                }
                
                Boolean containsName = false;
                
                for(String curVal : SignLines)
                {		
                	if(curVal.equals(playerName.trim())&&curVal!="") {
		                containsName = true;
		                break;
                	} else {
		                containsName = false;		                	
                	}
                } 
                            
    			// Creative-mode players may always break the sign; otherwise only a player named
    			// on it can.
    			if (!containsName && p.getGameMode()!=GameMode.CREATIVE) {
					event.setCancelled(true);
                    log.info("Player " + playerName + " tried to break a sign near a furnaces.");
        			p.sendMessage(ChatColor.RED + "You are not allowed to break this sign.");
                }
    		}
		} else if (block.getType() == Material.FURNACE || block.getType() == Material.BURNING_FURNACE) {
        	
            Boolean adjacentSign = false;
            Block adjacentBlock = null;            	            			            
            				
            // Mirror of the sign branch: finds the furnace's first wall sign in the same order and
            // checks the breaker against that sign's lines.
            for (int i = 1; i <= 4; i++) {
	            	if (i==1) { // spot 1
	                    Location loc = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ()-1);
	                    adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.WALL_SIGN) {
		                	adjacentSign=true;
		                	break;
		                } else {
		                	adjacentSign=false;
		                } 
	            	} else if (i==2) { // spot 2
	                    Location loc = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ()+1);
	                    adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.WALL_SIGN) {
		                	adjacentSign=true;
		                	break;
		                } else {
		                	adjacentSign=false;
		                } 
	            	} else if (i==3) { // spot 3
	                    Location loc = new Location(block.getWorld(), block.getX()-1, block.getY(), block.getZ());
			            adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.WALL_SIGN) {
		                	adjacentSign=true;
		                	break;
		                } else {
		                	adjacentSign=false;
		                } 
	            	} else if (i==4) { // spot 4
	                    Location loc = new Location(block.getWorld(), block.getX()+1, block.getY(), block.getZ());
			            adjacentBlock = loc.getBlock();
		                if (adjacentBlock.getType() == Material.WALL_SIGN) {
		                	adjacentSign=true;
		                	break;
		                } else {
		                	adjacentSign=false;
		                } 
	            	}
	            }

            if (adjacentSign) {
                Sign sign = (Sign) adjacentBlock.getState();
                
                SignLines.clear();
                
                for (int i = 0; i < 4; i++) {
                	SignLines.add(sign.getLine(i));
                }
                
                Boolean containsName = false;
                
                for(String curVal : SignLines)
                {		
                	if(curVal.equals(playerName.trim())&&curVal!="") {
		                containsName = true;
		                break;
                		
                	} else {
		                containsName = false;
                	} 
                } 
                            
    			// As with signs, creative mode or a matching line lets the break go ahead.
    			if (!containsName && p.getGameMode()!=GameMode.CREATIVE) {
					event.setCancelled(true);
                    log.info("Player " + playerName + " tried to break a furnace near a sign.");
        			p.sendMessage(ChatColor.RED + "You are not allowed to break this furnace.");
                }
    		}			
		}
    }
    
    /**
     * A wall sign can also be hung beside a furnace by clicking another block, which the click
     * check above never sees, so a sign beside a furnace that already has a wall sign on one of
     * its four sides is refused here too.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockPlace(BlockPlaceEvent event) {
        Block block = event.getBlockPlaced();
        Player p = event.getPlayer();
        // Offsets as {dx, dz}, in the same z-1, z+1, x-1, x+1 order the other handlers probe.
        int[][] spots = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};

        if (block.getType() == Material.WALL_SIGN) {
            for (int[] spot : spots) {
                // Each horizontal neighbour of the new sign is tested for a furnace, so a sign
                // touching two furnaces is checked against both.
                Block furnace = new Location(block.getWorld(), block.getX()+spot[0], block.getY(), block.getZ()+spot[1]).getBlock();
                if (furnace.getType() == Material.FURNACE || furnace.getType() == Material.BURNING_FURNACE) {
                    for (int[] side : spots) {
                        // E.g. a sign placed at (10, 64, 4) finds a furnace at (10, 64, 5) through
                        // spot {0, 1}. The furnace side {0, -1} leads back to (10, 64, 4) and is
                        // skipped because it equals the negated spot, while a wall sign already at
                        // (11, 64, 5) would cancel the placement.
                        Block adjacentBlock = new Location(block.getWorld(), furnace.getX()+side[0], furnace.getY(), furnace.getZ()+side[1]).getBlock();
                        // The placed sign already stands in the world; it does not count against itself.
                        if (adjacentBlock.getType() == Material.WALL_SIGN && (side[0] != -spot[0] || side[1] != -spot[1])) {
                            p.sendMessage(ChatColor.RED + "You are not allowed to place a sign here.");
                            event.setCancelled(true);
                            return;
                        }
                    }
                }
            }
        }
    }
}
