/*
 * Cancels player commands that the plugin's block list names, and empties chat tab-completion
 * lists when block-player-tab is on. Either step is skipped for players with nospy.bypass or in a
 * world listed under bypass. Matching and messages come from the shared plugin instance.
 */
package me.QuaroLio.NoSpy;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventListener implements Listener
{
  /**
   * This is read when the listener is constructed, so Main.instance must already be set; onEnable
   * assigns it before registering the listener.
   */
  private Main plugin = Main.instance;

  @EventHandler(priority=EventPriority.HIGHEST)
  public void onCommand(PlayerCommandPreprocessEvent e)
  {
    // Only the first word is checked, so "/pl x" yields "/pl" with its slash kept.
    String cmd = e.getMessage().split(" ")[0];
    Player p = e.getPlayer();
    if (p.hasPermission("nospy.bypass")) {
      return;
    }
    if (plugin.getConfig().getStringList("bypass").contains(p.getWorld().getName())) {
      return;
    }
    if (plugin.isBlocked(cmd)) {
      plugin.error(p, cmd);
      e.setCancelled(true);
    }
  }

  @EventHandler(priority=EventPriority.HIGHEST)
  public void onTab(PlayerChatTabCompleteEvent e) {
    if (e.getPlayer().hasPermission("nospy.bypass")) {
      return;
    }
    if (!plugin.getConfig().getBoolean("block-player-tab")) {
      return;
    }
    if (plugin.getConfig().getStringList("bypass").contains(e.getPlayer().getWorld().getName())) {
      return;
    }
    plugin.error(e.getPlayer(), plugin.getConfig().getString("tab-message"));
    e.getTabCompletions().clear();
  }
}
