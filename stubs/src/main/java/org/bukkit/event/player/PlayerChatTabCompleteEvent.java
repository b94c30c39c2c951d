// Stand-in for Bukkit.
package org.bukkit.event.player;

import java.util.Collection;
import org.bukkit.entity.Player;

public class PlayerChatTabCompleteEvent
{
  private final Player player;
  private final Collection<String> completions;

  /**
   * Drops the message, which Bukkit keeps for getChatMessage.
   */
  public PlayerChatTabCompleteEvent(Player who, String message, Collection<String> completions) { player = who; this.completions = completions; }
  public Player getPlayer() { return player; }
  public Collection<String> getTabCompletions() { return completions; }
}
