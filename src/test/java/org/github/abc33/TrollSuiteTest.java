package org.github.abc33;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.github.abc33.handlers.PlayerHandler;
import org.github.abc33.lang.Language;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Loads the plug-in on the stand-in server with Alice and Bob online, and types console lines.
 */
class TrollSuiteTest {
	/**
	 * Location prints as this text followed by yaw and pitch, so a contains check matches a player
	 * at spawn whichever way he faces.
	 */
	private static final String SPAWN = "world (0.0, 64.0, 0.0)";

	/**
	 * JUnit gives each test a new empty folder, so every test starts without a config.yml from an
	 * earlier test.
	 */
	@TempDir
	File dir;
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private Server server;

	/**
	 * Also called directly inside one test to boot a second server on the same folder.
	 */
	@BeforeEach
	void start() throws Exception {
		// Effect lists are static, as on a real server that runs the plug-in once
		PlayerHandler.trFreezedPlayers.clear();
		PlayerHandler.trFakeLagPlayers.clear();
		PlayerHandler.trNoPickup.clear();
		Language.applied.clear();
		// Alice and Bob start online at world spawn, and the constructor points Bukkit at this
		// server, so the plug-in's static calls reach it.
		this.server = new Server(this.dir, new PrintStream(this.console, true, UTF_8), "Alice", "Bob");
		this.server.load();
	}

	// Runs the lines and returns what the console showed for them
	private String run(String... lines) {
		// Resetting first drops earlier output, such as the enable log, so the result holds only
		// what these lines printed.
		this.console.reset();
		for (String line : lines)
			this.server.run(line);
		return this.console.toString(UTF_8);
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			Bukkit.getScheduler().tick();
	}

	private Path config() {
		// load hands the plug-in the folder plugins/ plus the name from plugin.yml, and its config
		// lives there.
		return this.dir.toPath().resolve("plugins/TrollSuite/config.yml");
	}

	@Test
	void enableWritesConfigOnceAndHonoursOptOut() throws Exception {
		// The enable log from the @BeforeEach start is still in the buffer, because nothing has
		// reset it yet.
		assertTrue(this.console.toString(UTF_8).contains("[INFO] [TrollSuite] Metrics integration enabled."));
		// Flips the flag in the file that the first start wrote, so the second start reads the
		// edited file.
		Files.writeString(config(), Files.readString(config()).replace("opt-out: false", "opt-out: true"));
		this.console.reset();
		start();
		assertTrue(this.console.toString(UTF_8).contains("Metrics is opted-out"));
	}

	@Test
	void helpShowsPageBetweenBanners() {
		// String.split drops the empty string after the final newline, so ten parts are two banner
		// lines around a header, six entries and the page footer.
		String[] page = run("ts").split("\n");
		assertEquals(10, page.length);
		assertEquals("============[| TrollSuite |]============", page[0]);
		assertEquals("-------[| Commands parameters |]-------", page[1]);
		assertEquals(" - Viewing page 1 of 5.", page[8]);
		assertEquals(page[0], page[9]);
	}

	@Test
	void helpPageBounds() {
		assertTrue(run("ts 1").contains("Viewing page 1 of 5."));
		// Page 5 fills out with four lines that hold one space each. The leading slash of the
		// alias is stripped before lookup.
		assertTrue(run("/trollsuite 5").contains("/ts chatspam <player> <times> <msg> - spams msg to a player.\n"
				+ " \n \n \n \n - Viewing page 5 of 5."));
		// Pages 0 and 6 lie outside 1 to 5.
		assertTrue(run("ts 0").contains("\nInvalid help page number!\n"));
		assertTrue(run("ts 6").contains("\nInvalid help page number!\n"));
		// A word that is neither a number nor a subcommand gets the generic reply, not the page
		// error.
		assertEquals("Command not found!\n", run("ts abc"));
	}

	@Test
	void reloadReadsConfigAgain() throws Exception {
		Files.writeString(config(), Files.readString(config()).replace("joined the game", "is back"));
		assertEquals("[TrollSuite] Configuration has been reloaded!\n", run("ts r"));
		// Carol is not online; fakejoin only broadcasts the configured text, which now reads "is
		// back" after the reload.
		assertTrue(run("ts fakejoin Carol").contains("[Alice] Carol is back\n"));
	}

	@Test
	void reloadAnswersOnlyOpsAndNodeHolders() {
		// A player without op or the node gets no reply at all, whereas a refused troll answers
		// "You don't have permissions."
		assertEquals("", run("Alice /ts reload"));
		assertEquals("[Alice] [TrollSuite] Configuration has been reloaded!\n",
				run("perm Alice trollsuite.reload", "Alice /ts reload"));
		assertEquals("[Bob] [TrollSuite] Configuration has been reloaded!\n", run("op Bob", "Bob /ts reload"));
	}

	@ParameterizedTest
	@CsvSource({ "fakejoin, Carol joined the game, Simulating Carol join.",
			"fakeleave, Carol left the game, Simulating Carol leave." })
	void fakeAnnouncementReachesEveryone(String troll, String text, String reply) {
		// Every online player gets the broadcast in list order, and the sender gets the reply
		// last.
		assertEquals("[Alice] " + text + "\n[Bob] " + text + "\n[TrollSuite] " + reply + "\n",
				run("ts " + troll + " Carol"));
	}

	@Test
	void lagToggles() {
		run("Bob pickup stone 5");
		assertEquals("[TrollSuite] Fake lag effect applied on Bob.\n", run("ts lag Bob"));
		assertEquals("PlayerInteractEvent cancelled\nPlayerDropItemEvent cancelled\n", run("Bob click", "Bob drop"));
		assertEquals("[TrollSuite] Effect successfully removed!\n", run("ts lag Bob"));
		assertEquals("PlayerInteractEvent not cancelled\n", run("Bob click"));
		// Another effect toggled in between leaves the lag entry alone
		run("ts lag Bob", "ts freeze Bob");
		assertEquals("[TrollSuite] Effect successfully removed!\n", run("ts lag Bob"));
	}

	@Test
	void freezeToggles() {
		run("ts freeze Bob");
		// Freezing keeps Bob's coordinates but lets the new facing through: -atan2(1, 1) is -45
		// degrees.
		assertTrue(run("Bob walk 1 0 1").contains("Bob stands at " + SPAWN + " yaw -45.0"));
		run("ts freeze Bob");
		assertTrue(run("Bob walk 1 0 1").contains("Bob stands at world (1.0, 64.0, 1.0)"));
	}

	@Test
	void timedFreezeEnds() {
		assertEquals("[TrollSuite] Freezing Bob.\n", run("ts freeze Bob 2"));
		// Two seconds are 40 ticks, so after 39 ticks Bob is still frozen and the 40th tick frees
		// him.
		tick(39);
		assertTrue(run("Bob walk 1 0 0").contains("Bob stands at " + SPAWN));
		tick(1);
		assertTrue(run("Bob walk 1 0 0").contains("Bob stands at world (1.0, 64.0, 0.0)"));
		assertTrue(run("look Bob").contains("walk speed 0.2"));
	}

	@Test
	void fakeBanKicks() {
		assertEquals("Bob was kicked: You are banned from this server.\n[TrollSuite] Bob has been fake banned.\n",
				run("ts fakeban Bob"));
		// The kick only marks Bob offline. Lookups by online name then miss him, as the next line
		// shows.
		assertTrue(run("look Bob").contains("online false"));
		assertEquals("Player not found!\n", run("ts starve Bob"));
	}

	@ParameterizedTest
	@CsvSource({ "fakeop, You are now op!, You have fake opped Bob.",
			"fakedeop, You are no longer op!, You have fake deopped Bob.",
			"fakegm, Your game mode has been updated to Creative Mode, You sent a fake gamemode update message to Bob.",
			"fakemute, You have been muted., You have fake muted Bob.",
			"fakeunmute, You have been unmuted., You have fake unmuted Bob." })
	void fakeNoticeReachesTarget(String troll, String text, String reply) {
		// Only the target sees these notices; nothing goes to other players.
		assertEquals("[Bob] " + text + "\n[TrollSuite] " + reply + "\n", run("ts " + troll + " Bob"));
	}

	@Test
	void noPickupToggles() {
		run("ts nopickup Bob");
		assertEquals("PlayerPickupItemEvent cancelled\n", run("Bob pickup stone 5"));
		assertTrue(run("look Bob").contains("inventory []"));
		run("ts nopickup Bob");
		run("Bob pickup stone 5");
		assertTrue(run("look Bob").contains("inventory [5 x STONE]"));
	}

	@Test
	void starveEmptiesFood() {
		run("ts starve Bob");
		assertTrue(run("look Bob").contains("food 0,"));
	}

	@Test
	void invDropDropsEverything() {
		run("Bob walk 1 0 1", "Bob pickup stone 5", "Bob pickup dirt 2");
		// After walking 1 0 1 Bob faces yaw -45, and each stack lands at his position in slot
		// order.
		String at = " at world (1.0, 64.0, 1.0) yaw -45.0 pitch 0.0\n";
		assertEquals("Dropped 5 x STONE" + at + "Dropped 2 x DIRT" + at
				+ "[TrollSuite] You dropped inventory of Bob\n", run("ts invdrop Bob"));
		assertTrue(run("look Bob").contains("inventory []"));
	}

	@Test
	void explodeAndThunderHitTheTarget() {
		run("Bob walk 1 0 1");
		String at = " at world (1.0, 64.0, 1.0)";
		// With no power given, the explosion uses 10.
		assertTrue(run("ts explode Bob").startsWith("Explosion of power 10.0" + at + ", fire false, block damage false"));
		assertTrue(run("ts explode Bob 3").startsWith("Explosion of power 3.0" + at + ", fire false, block damage false"));
		assertTrue(run("ts thunder Bob").startsWith("Lightning strikes" + at));
	}

	@Test
	void liftAndPushSetVelocity() {
		run("ts lift Bob 5");
		// lift 5 expects (1, 5, 0) and push 3 expects (3, 0, 3). setVelocity replaces the vector,
		// so the push result shows no trace of the lift.
		assertTrue(run("look Bob").contains("velocity (1.0, 5.0, 0.0)"));
		run("ts push Bob 3");
		assertTrue(run("look Bob").contains("velocity (3.0, 0.0, 3.0)"));
	}

	@Test
	void powerRange() {
		String error = "Too much or too less power! Power must be between 1 (included) and 10 (included).\n";
		// Both bounds are inclusive, so 0 and 11 are refused, and the velocity stays at its zero
		// start.
		assertEquals(error, run("ts lift Bob 0"));
		assertEquals(error, run("ts push Bob 11"));
		assertTrue(run("look Bob").contains("velocity (0.0, 0.0, 0.0)"));
		// Both edge powers are accepted. Only the last call's (1, 0, 1) remains, because each call
		// replaces the velocity.
		run("ts lift Bob 10", "ts push Bob 1");
		assertTrue(run("look Bob").contains("velocity (1.0, 0.0, 1.0)"));
	}

	@Test
	void clearedInventoryAndExpComeBack() {
		run("Bob pickup stone 5", "xp Bob 7", "ts cinv Bob 2", "ts cexp Bob 1");
		assertTrue(run("look Bob").contains("level 0, exp 0.0, fire ticks 0, walk speed 0.2, inventory []"));
		// The numbers are seconds: after 20 ticks the one-second exp clear has ended and level 7
		// is back, while the two-second inventory clear still has 20 ticks to go.
		tick(20);
		assertTrue(run("look Bob").contains("level 7, exp 0.0, fire ticks 0, walk speed 0.2, inventory []"));
		tick(20);
		assertTrue(run("look Bob").contains("inventory [5 x STONE]"));
		// Items that find the inventory full come back on the ground
		run("ts cinv Bob 1");
		for (int i = 0; i < 36; i++)
			run("Bob pickup dirt");
		// Tick output bypasses run, so the buffer is cleared by hand to catch only what the
		// returning stack prints.
		this.console.reset();
		tick(20);
		assertTrue(this.console.toString(UTF_8).startsWith("Dropped 5 x STONE at " + SPAWN));
	}

	@Test
	void hitAndBurn() {
		run("ts hit Bob 5", "ts burn Bob 3");
		// hit 5 takes health from 20 to 15, and burn 3 gives 60 fire ticks, that is 3 seconds at
		// 20 ticks each.
		assertTrue(run("look Bob").contains("health 15.0, food 20, level 0, exp 0.0, fire ticks 60"));
	}

	@Test
	void soundSpamPlaysEachSound() {
		// Splitting on the prefix yields one more part than there are matches, hence the minus
		// one.
		assertEquals(4, run("ts soundspam Bob 4").split("\\[Bob\\] hears ").length - 1);
	}

	@Test
	void chatSpamFindsNameStartAndNeedsNode() {
		// "bo" matches no whole name, so lookup falls back to the first online name that starts
		// with it, Bob. Each spammed line ends with a space after the last word.
		assertEquals("[Bob] hi there \n[Bob] hi there \n[TrollSuite] You spammed chat of Bob\n",
				run("ts chatspam bo 2 hi there"));
		// Here op is not enough: chatspam refuses until the player holds its own node.
		assertEquals("[Alice] You don't have permissions.\n", run("op Alice", "Alice /ts chatspam Bob 1 hi"));
		assertTrue(run("perm Alice trollsuite.troll.use.chatspam", "Alice /ts chatspam Bob 1 hi").startsWith("[Bob] hi \n"));
	}

	@Test
	void trollNeedsOpOrNode() {
		// Neither call changes Bob. The starve node then allows starve only, so hit is still
		// refused and health stays at 20.
		assertEquals("[Alice] You don't have permissions.\n", run("Alice /ts starve Bob"));
		assertEquals("[Alice] You don't have permissions.\n", run("Alice /ts hit Bob 5"));
		assertTrue(run("look Bob").contains("health 20.0, food 20,"));
		run("perm Alice trollsuite.troll.use.starve", "Alice /ts starve Bob", "Alice /ts hit Bob 5");
		assertTrue(run("look Bob").contains("health 20.0, food 0,"));
	}

	@Test
	void trollErrors() {
		// The player is looked up before anything else, so an unknown name gives the same reply
		// for one-, two- and three-argument trolls.
		assertEquals("Player not found!\n", run("ts lag Carol"));
		assertEquals("Player not found!\n", run("ts hit Carol 5"));
		assertEquals("Player not found!\n", run("ts chatspam Carol 1 hi"));
		assertEquals("Command not found!\n", run("ts dance Bob"));
		assertEquals("Command not found!\n", run("ts dance Bob 5"));
		assertEquals("Command not found!\n", run("ts dance Bob 5 hi"));
		String argsError = "Args error! Please review your arguments and make sure you typed the correct arg.\n";
		assertEquals(argsError, run("ts hit Bob five"));
		assertEquals(argsError, run("ts chatspam Bob many hi"));
		assertFalse(run("look Bob").contains("health 15.0"));
	}
}
