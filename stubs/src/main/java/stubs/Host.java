// Stand-in for a Bukkit server with ProtocolLib.
package stubs;

import com.comphenix.protocol.*;
import com.comphenix.protocol.events.*;
import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Host implements PluginManager, ProtocolManager
{
  Map<Method, Listener> handlers = new LinkedHashMap<>();
  PacketListener packetListener;
  boolean enabled = true;
  public JavaPlugin plugin;

  public Host(String jar, boolean protocolLib) throws Exception {
    Bukkit.pluginManager = this;
    ProtocolLibrary.protocolManager = protocolLib ? this : null;
    var file = new File(jar);
    var loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
    var description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
    plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    plugin.init(description, file);
    try { plugin.onEnable(); } catch (RuntimeException e) { e.printStackTrace(); }
  }

  /**
   * Ignores the plugin argument and handler priority; Bukkit ties each listener to its plugin and
   * calls handlers by priority.
   */
  public void registerEvents(Listener listener, Plugin plugin) {
    for (var m : listener.getClass().getMethods())
      if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
  }

  /**
   * Knows no plugin but ProtocolLib.
   */
  public boolean isPluginEnabled(String name) { return name.equals("ProtocolLib") && ProtocolLibrary.protocolManager != null; }
  /**
   * The argument is ignored and onDisable never runs, unlike Bukkit; this only stops the handlers
   * that fire calls.
   */
  public void disablePlugin(Plugin plugin) { enabled = false; }
  public void addPacketListener(PacketListener listener) { packetListener = listener; }

  void fire(Object event) throws Exception {
    for (var h : handlers.entrySet()) if (enabled && h.getKey().getParameterTypes()[0].isInstance(event)) h.getKey().invoke(h.getValue(), event);
  }

  public String handle(String line) throws Exception {
    var words = line.split(" ", 4);
    if (words.length < 4) return "?\n";
    var op = words[0].startsWith("op:");
    String name = words[0].substring(op ? 3 : 0), text = words[3];
    var out = new StringBuilder();
    Player player = new Player() {
      public World getWorld() { return () -> words[1]; }
      public boolean hasPermission(String permission) { return op; }
      public void sendMessage(String message) { out.append(name + " <- " + message + "\n"); }
    };
    if (words[2].equals("type")) {
      var event = new PlayerCommandPreprocessEvent(player, text);
      fire(event);
      return out + (event.isCancelled() ? "cancelled\n" : "passed\n");
    }
    if (!text.startsWith("/")) {
      var event = new PlayerChatTabCompleteEvent(player, text, new ArrayList<>(List.of(name)));
      fire(event);
      return out + "completions: " + event.getTabCompletions() + "\n";
    }
    var packet = new PacketContainer(PacketType.Play.Client.TAB_COMPLETE);
    packet.getSpecificModifier(String.class).write(0, text);
    var event = new PacketEvent(packet, player);
    if (packetListener != null) packetListener.onPacketReceiving(event);
    return out + (event.isCancelled() ? "cancelled\n" : "passed\n");
  }

  public static void main(String[] args) throws Exception {
    var host = new Host(args[0], args.length < 2);
    for (var in = new Scanner(System.in); in.hasNextLine(); ) System.out.print(host.handle(in.nextLine()));
  }
}
