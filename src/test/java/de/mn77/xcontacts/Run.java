package de.mn77.xcontacts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Runs the program as a user would: a new temp user.home with an optional config file, stdin
 * given, stdout and stderr caught together.
 */
final class Run {

	static final String BOARD = "  1 |  13.11.2024  Blabla kaufen\n  2 |  12.11.2024  Recherche zu Foo\n  3 |  13.02.2021  Thema Nr. 1\n\n";


	/**
	 * A "~" in the config stands for the new home. The home gets "editor.sh", an editor for the
	 * tests: it keeps what it got in "seen" and its arguments in "args", and puts "next" in place
	 * of the file when there is one.
	 */
	static Path home(final String configName, final String config) throws IOException {
		final Path home = Files.createTempDirectory("xcontacts");
		System.setProperty("user.home", home.toString());
		Files.writeString(home.resolve("editor.sh"), "for f; do :; done\nd=$(dirname \"$0\")\necho \"$@\" > \"$d/args\"\ncp \"$f\" \"$d/seen\"\n[ -f \"$d/next\" ] && mv \"$d/next\" \"$f\"\nexit 0\n");
		if(config != null) {
			final Path dir = Files.createDirectories(home.resolve(".config/xemy/contacts"));
			Files.writeString(dir.resolve(configName + ".cfg"), config.replace("~", home.toString()));
		}
		return home;
	}

	static String main(final String... args) {
		return Run.input("", () -> Main.main(args));
	}

	static String input(final String input, final Runnable run) {
		final PrintStream out = System.out;
		final PrintStream err = System.err;
		final InputStream in = System.in;
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		final PrintStream caught = new PrintStream(buffer, true, StandardCharsets.UTF_8);
		System.setOut(caught);
		System.setErr(caught);
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		try {
			run.run();
		}
		finally {
			System.setOut(out);
			System.setErr(err);
			System.setIn(in);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

}
