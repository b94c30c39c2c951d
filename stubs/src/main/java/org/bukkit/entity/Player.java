// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.World;

public interface Player
{
  World getWorld();
  boolean hasPermission(String name);
  void sendMessage(String message);
}
