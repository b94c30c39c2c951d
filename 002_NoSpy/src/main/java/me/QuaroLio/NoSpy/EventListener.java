package me.QuaroLio.NoSpy;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventListener implements Listener
{
	private Main plugin = Main.instance;
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCommand(PlayerCommandPreprocessEvent e)
	{
		String cmd = e.getMessage().split(" ")[0];
		Player p = e.getPlayer();
		
		if (p.hasPermission("nospy.bypass"))
		{
			return;
		}
		
		for (String s : plugin.getConfig().getStringList("block-commands"))
		{
			s = "/" + s;
			
			if (s.equalsIgnoreCase(cmd.toString()))
			{
				if (!(plugin.getConfig().getStringList("bypass").contains(p.getWorld().getName())))
				{
					plugin.error(p, cmd);
					e.setCancelled(true);
				}
			}
		}
	}
}
