package com.nx.playerstats;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * Drives the plug-in through the stand-in server, which runs in target/server (see pom.xml) with
 * the built jar in its plugins folder. Each test uses players of its own.
 */
class PlayerStatsTest {

	/**
	 * Collects everything printed: log records and players' messages both go through System.out
	 * once start has redirected it.
	 */
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	private static Server server;
	private static String started;

	@BeforeAll
	static void start() throws Exception {
		// Reverse order lists each folder's contents before the folder itself, so files go first
		// and the emptied folders can then be deleted; this clears player files and played.txt
		// left by an earlier run, which would otherwise make joins count as returning.
		try (Stream<Path> files = Files.walk(Path.of("."))) {
			files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
		}
		Files.createDirectories(Path.of("plugins"));
		Files.copy(Path.of("../PlayerStats.jar"), Path.of("plugins/PlayerStats.jar"));
		// Must come before the server is made, because the plug-in is enabled inside the
		// constructor and its log line would otherwise be lost.
		System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
		server = new Server();
		// Keeps the enable output for the first test, since later calls to run clear OUT and tests
		// run in no fixed order.
		started = run();
	}

	/** What the lines make the server print, colour codes and the plug-in's prefix left out. */
	private static String run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
		String printed = OUT.toString(StandardCharsets.UTF_8).replaceAll("§.", "").replace("[PlayerStats] ", "");
		OUT.reset();
		return printed;
	}

	private static Path file(String name) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		return Path.of("plugins/PlayerStats/players", id + ".yml");
	}

	private static Map<String, Object> saved(String name) throws IOException {
		// The file holds one top-level section keyed by the player's name.
		Map<String, Map<String, Object>> stats = new Yaml().load(Files.readString(file(name)));
		return stats.get(name);
	}

	/** Joins and quits NAME, then gives the saved file the level and exp, for NAME's next join. */
	private static void returning(String name, int level, int exp) throws IOException {
		run("join " + name, "quit " + name);
		// Overwrites the file the quit saved; played.txt now lists the name, so the next join has
		// hasPlayedBefore true and loads these two figures.
		Files.writeString(file(name), name + ":\n  level: " + level + "\n  exp: " + exp + "\n");
	}

	/** The five figures that /ps stats sends; whose is "Your" or "Their". */
	private static String stats(String name, String whose, int level, int exp, int kills, int deaths, String kd) {
		String to = "[" + name + "] " + whose + " ";
		return to + "level: " + level + "\n" + to + "exp: " + exp + "\n" + to + "kills: " + kills + "\n" + to + "deaths: " + deaths
				+ "\n" + to + "K/D: " + kd + "\n";
	}

	@Test
	void enableWritesTheConfigMakesThePlayersFolderAndAnswersTheConsole() throws IOException {
		assertEquals("INFO: started\n", started);
		assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(),
				Files.readAllBytes(Path.of("plugins/PlayerStats/config.yml")));
		assertTrue(Files.isDirectory(Path.of("plugins/PlayerStats/players")));
		assertEquals("WARNING: Your not a player!\n", run("ps"));
	}

	@Test
	void joinOfANewPlayerSavesZeroedStats() throws IOException {
		run("join Nia");
		String id = file("Nia").getFileName().toString().replace(".yml", "");
		assertEquals(Map.of("level", 0, "exp", 0, "deaths", 0, "kills", 0, "UUID", id), saved("Nia"));
	}

	@Test
	void joinOfAReturningPlayerPastTheThresholdLevelsUpInMemoryOnly() throws IOException {
		returning("Rex", 0, 1500);
		byte[] before = Files.readAllBytes(file("Rex"));
		assertEquals("[Rex] Level up! You are now level 1.\nINFO: Loading Player Statistics from Rex\n", run("join Rex"));
		// The join rewrites nothing, so the level gained is held in memory only.
		assertArrayEquals(before, Files.readAllBytes(file("Rex")));
		// Exp 1500 is kept as it was, and with no kills K/D shows 0.0.
		assertEquals(stats("Rex", "Your", 1, 1500, 0, 0, "0.0"), run("as Rex ps stats"));
	}

	@Test
	void breakAndPlaceAddOneExpEachAndTheThousandthLevelsUp() {
		// 500 breaks and 499 places give 999 exp, which prints nothing.
		assertEquals("", run("join Bea", "break Bea 500", "place Bea 499"));
		assertEquals("[Bea] Level up! You are now level 1.\n", run("break Bea"));
	}

	@Test
	void onlyAKillByAPlayerCountsADeathAndAKill() {
		// Only kill Kat Vic counts: Vic gets its one death and Kat its one kill, while die (killer
		// null) and mob add nothing.
		run("join Kat", "join Vic", "kill Kat Vic", "die Vic", "die Kat", "mob Kat");
		assertEquals(stats("Vic", "Your", 0, 0, 0, 1, "0.0"), run("as Vic ps stats"));
		assertEquals(stats("Kat", "Your", 0, 0, 1, 0, "1.0"), run("as Kat ps stats"));
	}

	@Test
	void quitSavesWhatThePlayerGainedIntoTheirOwnFileThoughOthersJoined() throws IOException {
		// Uma joins between Quin's gains, yet Quin's 3 + 2 = 5 exp reach Quin's file and Uma's
		// file holds only Uma's section.
		run("join Quin", "break Quin 3", "join Uma", "place Quin 2", "quit Quin");
		assertEquals(5, saved("Quin").get("exp"));
		assertEquals(Set.of("Uma"), new Yaml().<Map<String, Object>>load(Files.readString(file("Uma"))).keySet());
	}

	@Test
	void psListsTheCommandsAndStatsNameShowsTheTargetsFigures() {
		run("join Ann", "join Ben", "kill Ann Ben");
		assertEquals("[Ann] Commands \n[Ann] -> /ps | Show all Commands\n[Ann] -> /ps stats | Shows your statistics\n"
				+ "[Ann] -> /ps stats [PLAYER] | Shows Targets statistics\n", run("as Ann ps"));
		// Ben asks about Ann, so the lines go to Ben, say Their and show Ann's 1 kill and 0
		// deaths.
		assertEquals(stats("Ben", "Their", 0, 0, 1, 0, "1.0"), run("as Ben ps stats Ann"));
	}

	@Test
	void getPluginReturnsTheEnabledInstance() {
		assertSame(server, PlayerStats.plugin.getPlugin().getServer());
	}

	@Test
	void kdIsKillsPerDeathOrTheKillCountWithoutDeaths() {
		run("join Kay", "join Dee", "join Cy");
		for (int i = 0; i < 6; i++) {
			// Six rounds: Kay kills Dee 6 times, Cy 5 times (i < 5) and Dee kills Kay 4 times (i <
			// 4); the empty lines the server skips. Kay: 6 / 4 = 1.5; Cy has no deaths, so 5.0.
			run("kill Kay Dee", i < 5 ? "kill Cy Dee" : "", i < 4 ? "kill Dee Kay" : "");
		}
		assertTrue(run("as Kay ps stats").contains("Your K/D: 1.5\n"));
		assertTrue(run("as Cy ps stats").contains("Your K/D: 5.0\n"));
	}

	@Test
	void checkExpClimbsOneLevelPerCallUpToEleven() throws IOException {
		returning("Ola", 0, 4000);
		// 4000 exp at level 0 still climbs only to level 1 on join, and one break takes it to
		// level 2.
		assertTrue(run("join Ola").startsWith("[Ola] Level up! You are now level 1.\nINFO"));
		assertEquals("[Ola] Level up! You are now level 2.\n", run("break Ola"));
		returning("Top", 10, 2000000);
		assertTrue(run("join Top").startsWith("[Top] Level up! You are now level 11.\nINFO"));
		// Level 11 is the top: a break with 2000000 exp prints nothing.
		assertEquals("", run("break Top"));
	}

	@Test
	void wrongWordsOrAnOfflineTargetGetTheirAnswer() {
		run("join Eve");
		assertEquals("[Eve] That player is not online.\n", run("as Eve ps stats Nobody"));
		String wrong = "[Eve] Wrong usage! Type /ps to see the commands.\n";
		assertEquals(wrong, run("as Eve ps foo"));
		// Three words after ps are wrong usage too.
		assertEquals(wrong, run("as Eve ps stats Eve more"));
		// An unknown subcommand with a name gets no answer at all, unlike foo alone.
		assertEquals("", run("as Eve ps top Eve"));
	}
}
