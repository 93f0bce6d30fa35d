// Stand-in for a Minecraft server (see README): loads plug-in jars and is driven by typed lines.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final File pluginsFolder;
	private final File[] jars;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	/** Every declared command under its name and its aliases. */
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Handler> handlers = new ArrayList<Handler>();
	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;
	/** Every player who ever joined; online is the part that is logged in. */
	private final Map<String, Player> known = new LinkedHashMap<String, Player>();
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final Set<String> operators = new HashSet<String>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			print("Server", message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	private static class Handler {
		Plugin plugin;
		Listener listener;
		Method method;
	}

	private static class Task {
		Plugin plugin;
		Runnable task;
		long due;
		long period;
	}

	/** Loads the plug-ins from the jars (or class folders), each data folder under pluginsFolder, and enables them in order. */
	public StandInServer(File pluginsFolder, File... jars) {
		this.pluginsFolder = pluginsFolder;
		this.jars = jars;
		load();
	}

	public static void main(String[] args) {
		File[] jars = new File[args.length];
		for (int i = 0; i < args.length; i++) {
			jars[i] = new File(args[i]);
		}
		StandInServer server = new StandInServer(new File("plugins"), jars);
		Scanner in = new Scanner(System.in);
		while (server.handle(in.hasNextLine() ? in.nextLine() : "stop")) {
		}
	}

	/** What the action printed; tests read the server's answers with it. */
	public static String output(Runnable action) {
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			System.setOut(stdout);
		}
		return printed.toString();
	}

	/** Handles the lines and gives back what the server printed meanwhile. */
	public String type(String... lines) {
		return output(() -> handle(lines));
	}

	private static void print(String who, String text) {
		// Every message loses its § colour codes here, whereas Bukkit delivers them to players.
		System.out.println("[" + who + "] " + text.replaceAll("\u00a7.", ""));
	}

	@SuppressWarnings("unchecked")
	private void load() {
		try {
			URL[] urls = new URL[jars.length];
			for (int i = 0; i < jars.length; i++) {
				urls[i] = jars[i].toURI().toURL();
			}
			ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
			for (URL url : urls) {
				Map<String, Object> description;
				try (URLClassLoader jar = new URLClassLoader(new URL[] { url }, null);
						InputStream in = jar.getResourceAsStream("plugin.yml")) {
					description = new Yaml().load(in);
				}
				String name = (String) description.get("name");
				JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
				Map<String, PluginCommand> declared = new HashMap<String, PluginCommand>();
				Map<String, Map<String, Object>> yml = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Collections.emptyMap());
				for (Map.Entry<String, Map<String, Object>> entry : yml.entrySet()) {
					Map<String, Object> options = entry.getValue() == null ? new HashMap<String, Object>() : entry.getValue();
					PluginCommand command = new PluginCommand(entry.getKey(), String.valueOf(options.getOrDefault("usage", "/" + entry.getKey())), plugin);
					declared.put(command.getName(), command);
					commands.put(command.getName().toLowerCase(), command);
					for (Object alias : (List<Object>) options.getOrDefault("aliases", Collections.emptyList())) {
						commands.put(alias.toString().toLowerCase(), command);
					}
				}
				plugin.init(this, name, new File(pluginsFolder, name), declared);
				plugins.put(name, plugin);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		for (JavaPlugin plugin : plugins.values()) {
			enablePlugin(plugin);
		}
	}

	/** Disables every plug-in, the last loaded first. */
	private void disable() {
		List<JavaPlugin> loaded = new ArrayList<JavaPlugin>(plugins.values());
		Collections.reverse(loaded);
		for (JavaPlugin plugin : loaded) {
			if (plugin.isEnabled()) {
				plugin.getLogger().info("Disabling " + plugin.getName());
				plugin.setEnabled(false);
			}
		}
		plugins.clear();
		commands.clear();
	}

	/** Handles typed lines; false once `stop` has disabled every plug-in. */
	public boolean handle(String... lines) {
		for (String typed : lines) {
			String line = typed.trim();
			String[] words = line.split(" +");
			String rest = line.substring(words[0].length()).trim();
			try {
				switch (words[0]) {
				case "":
					break;
				case "stop":
					disable();
					return false;
				case "reload":
					disable();
					load();
					break;
				case "join":
					Player player = known.computeIfAbsent(words[1], OnlinePlayer::new);
					online.put(words[1], player);
					callEvent(new PlayerJoinEvent(player));
					break;
				case "quit":
					callEvent(new PlayerQuitEvent(online.remove(player(words[1]).getName())));
					break;
				case "op":
					operators.add(words[1]);
					break;
				case "hit":
					EntityDamageByEntityEvent damage = callEvent(new EntityDamageByEntityEvent(player(words[1]), player(words[2])));
					print("Server", damage.isCancelled() ? "The damage was cancelled" : "The damage was dealt");
					break;
				case "click":
					callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_AIR));
					break;
				case "grief":
					EntityChangeBlockEvent change = callEvent(new EntityChangeBlockEvent(entity(words[1].equals("enderman") ? Enderman.class : Entity.class, words[1])));
					print("Server", change.isCancelled() ? "The block stays as it was" : "The block changed");
					break;
				case "wait":
					for (long end = tick + Long.parseLong(words[1]); tick < end;) {
						runDueTasks(++tick);
					}
					break;
				default:
					if (line.startsWith("/")) {
						command(console, line.substring(1));
					} else if (rest.startsWith("/")) {
						command(player(words[0]), rest.substring(1));
					} else if (!callEvent(new AsyncPlayerChatEvent(player(words[0]))).isCancelled()) {
						System.out.println("<" + words[0] + "> " + rest);
					}
				}
			} catch (RuntimeException e) {
				print("Server", e.toString());
			}
		}
		return true;
	}

	private Player player(String name) {
		Player player = online.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void command(CommandSender sender, String typed) {
		String[] words = typed.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || !command.getPlugin().isEnabled()) {
			sender.sendMessage("Unknown command");
		} else if (command.getExecutor() == null
				|| !command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// The usage is sent unchanged, and a permission declared in plugin.yml is never
			// checked; Bukkit replaces <command> with the typed label and tests that permission
			// before running the executor.
			sender.sendMessage(command.getUsage());
		}
	}

	/** Hands the event to every handler of an enabled plug-in whose parameter type it is an instance of. */
	private <E extends Event> E callEvent(E event) {
		handlers.removeIf(h -> !h.plugin.isEnabled());
		// Handlers run in registration order, whereas Bukkit orders them by EventPriority.
		for (Handler h : new ArrayList<Handler>(handlers)) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException e) {
					print("Server", "Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return event;
	}

	private void runDueTasks(long now) {
		tasks.removeIf(t -> !t.plugin.isEnabled());
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.due <= now) {
				// An exception from a task reaches the catch in handle and ends the current wait,
				// whereas Bukkit's scheduler logs it and continues.
				t.task.run();
				if (t.period > 0) {
					t.due = now + t.period;
				} else {
					tasks.remove(t);
				}
			}
		}
	}

	/** A mob or projectile of the given type, named for the console. */
	@SuppressWarnings("unchecked")
	private static <T extends Entity> T entity(Class<? extends T> type, String name) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(self, method, args) -> method.getName().equals("equals") ? self == args[0]
						: method.getName().equals("hashCode") ? System.identityHashCode(self) : name);
	}

	private class OnlinePlayer implements Player {
		private final String name;

		OnlinePlayer(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			print(name, message);
		}

		public boolean hasPermission(String permission) {
			// Any permission is granted to operators only, while Bukkit also applies a
			// permission's declared default and any attachments.
			return operators.contains(name);
		}

		public <T extends Entity> T launchProjectile(Class<T> projectile) {
			print("Server", name + " launches a " + projectile.getSimpleName());
			return entity(projectile, projectile.getSimpleName());
		}
	}

	public Player[] getOnlinePlayers() {
		return online.values().toArray(new Player[0]);
	}

	public OfflinePlayer[] getOfflinePlayers() {
		return known.values().toArray(new OfflinePlayer[0]);
	}

	public void broadcastMessage(String message) {
		print("Server", message);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(Plugin plugin) {
		JavaPlugin javaPlugin = (JavaPlugin) plugin;
		if (!javaPlugin.isEnabled()) {
			javaPlugin.getLogger().info("Enabling " + javaPlugin.getName());
			javaPlugin.setEnabled(true);
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here, and parameters go unchecked; Bukkit also scans
		// declared private handlers and skips, with an error, any method without a single Event
		// parameter.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				Handler h = new Handler();
				h.plugin = plugin;
				h.listener = listener;
				h.method = method;
				handlers.add(h);
			}
		}
	}

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		runTaskTimer(plugin, task, delay, 0);
	}

	public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		Task t = new Task();
		t.plugin = plugin;
		t.task = task;
		t.due = tick + delay;
		t.period = period;
		tasks.add(t);
	}
}
