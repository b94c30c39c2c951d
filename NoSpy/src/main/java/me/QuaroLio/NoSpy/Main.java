/*
 * Plugin entry point that writes config defaults, optionally starts an update check, starts
 * metrics, registers the command listener, and hooks ProtocolLib to intercept client tab-complete
 * packets. onEnable stores the shared instance first because EventListener reads it on
 * construction. Config defaults are written before the listener and the packet hook read bypass,
 * block-player-tab and tab-message. The listener and the packet hook both use isBlocked and error.
 */
package me.QuaroLio.NoSpy;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.FieldAccessException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
  public static Main instance;

  public void onEnable()
  {
    instance = this;
    checkExternalPlugins();
    config();
    updater();
    listener();
    metrics();
    blockTab();
  }

  public void onDisable()
  {
  }

  // External Plugins
  private void checkExternalPlugins()
  {
    if (!Bukkit.getPluginManager().isPluginEnabled("ProtocolLib"))
    {
      System.err.println("ProtocolLib?");
      Bukkit.getPluginManager().disablePlugin(this);
    }
  }

  // Updater
  private void updater()
  {
    if (getConfig().getBoolean("updater"))
    {
      new Updater(this, 81525, this.getFile(), Updater.UpdateType.DEFAULT, false);
    }
  }

  // Metrics
  private void metrics()
  {
    try
    {
      Metrics metrics = new Metrics(this);
      metrics.start();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  private void config() {
    // Defaults are copied only when no file exists yet, so the values in an existing file are
    // kept.
    if (!new File(getDataFolder(), "config.yml").exists()) {
      getConfig().options().copyDefaults(true);
    }
    saveConfig();
    // Each missing key is filled in on its own so an older file gains the new options, and the
    // second save persists them.
    if (!getConfig().contains("bypass")) {
      List<String> list = new ArrayList<String>();
      list.add("myDisabledWorld");
      getConfig().set("bypass", list);
    }
    if (!getConfig().contains("block-player-tab")) {
      getConfig().set("block-player-tab", false);
    }
    if (!getConfig().contains("tab-message")) {
      getConfig().set("tab-message", "tab complete");
    }
    saveConfig();
  }

  private void listener() {
    PluginManager pm = Bukkit.getPluginManager();
    pm.registerEvents(new EventListener(), this);
  }

  private void blockTab() {
    ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();

    protocolManager.addPacketListener(new PacketAdapter(
      this, 
      ListenerPriority.NORMAL, 
      PacketType.Play.Client.TAB_COMPLETE) {
      public void onPacketReceiving(PacketEvent event) {
        if (event.getPacketType() == PacketType.Play.Client.TAB_COMPLETE) {
          try {
            if (event.getPlayer().hasPermission("nospy.bypass")) {
              return;
            }
            if (!getConfig().getBoolean("block-tabcomplete")) {
              return;
            }
            PacketContainer packet = event.getPacket();
            // The first String field of the packet is read as the text being completed.
            String message = packet.getSpecificModifier(String.class).read(0).toLowerCase();
            // Text that is not a command passes through here.
            if (!message.startsWith("/")) {
              return;
            }
            if (getConfig().getStringList("bypass").contains(event.getPlayer().getWorld().getName())) {
              return;
            }
            // Completing a bare command name (no space yet) is always blocked
            if ((isBlocked(message)) || plugin.getConfig().getBoolean("block-player-tab") || 
              (!message.contains(" "))) {
              // For example "/sp" with no space is cancelled, while "/spawn pl" is cancelled only
              // if /spawn is listed or block-player-tab is on.
              error(event.getPlayer(), getConfig().getString("tab-message"));
              event.setCancelled(true);
              return;
            }
          }
          catch (FieldAccessException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  /**
   * Both the input and every entry get a leading slash and are cut to the first word, then
   * compared ignoring case; input "ban x" and entry "/BAN" both become "/ban" and match. An empty
   * block-commands list returns false.
   */
  public boolean isBlocked(String cmd) {
    if (!cmd.startsWith("/")) {
      cmd = "/" + cmd;
    }
    if (cmd.contains(" ")) {
      cmd = cmd.split(" ")[0];
    }
    for (String s : getConfig().getStringList("block-commands")) {
      if (!s.startsWith("/")) {
        s = "/" + s;
      }
      if (s.contains(" ")) {
        s = s.split(" ")[0];
      }
      if (s.equalsIgnoreCase(cmd)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Colour codes written with & are translated, then each %command% placeholder is replaced with
   * cmd, which is the tab-message when called for tab completion.
   */
  public void error(Player p, String cmd) {
    String message = ChatColor.translateAlternateColorCodes('&', getConfig().getString("error-message"));
    message = message.replace("%command%", cmd);
    p.sendMessage(message);
  }
}
