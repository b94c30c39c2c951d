// Stand-in for Bukkit.
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin
{
  String getName();
  PluginDescriptionFile getDescription();
  File getDataFolder();
  FileConfiguration getConfig();
}
