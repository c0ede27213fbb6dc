// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.sys;

import de.mn77.base.error.Err;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "-x" and "--name" are switches, "--name=value" a property. The first other argument and all
 * after it are others, even when they start with "-".
 */
public class ArgumentParser {

	private final boolean             allowSwitches;
	private final boolean             allowProperties;
	private final boolean             allowOthers;
	private final List<String>        switches   = new ArrayList<>();
	private final Map<String, String> properties = new LinkedHashMap<>();
	private String[]                  others     = new String[0];


	public ArgumentParser(final boolean allowSwitches, final boolean allowProperties, final boolean allowOthers) {
		this.allowSwitches = allowSwitches;
		this.allowProperties = allowProperties;
		this.allowOthers = allowOthers;
	}

	public Map<String, String> getPropertys() {
		return this.properties;
	}

	public String[] getOthers() {
		return this.others;
	}

	public List<String> getSwitches() {
		return this.switches;
	}

	public void parse(final String[] args) {
		for(int i = 0; i < args.length; i++) {
			final String arg = args[i];
			if(!arg.startsWith("-") || arg.length() == 1) {
				if(!this.allowOthers)
					Err.invalid("Unknown argument: " + arg);
				this.others = Arrays.copyOfRange(args, i, args.length);
				return;
			}
			final String name = arg.substring(arg.startsWith("--") ? 2 : 1);
			final int eq = name.indexOf('=');
			if(eq < 0 ? !this.allowSwitches : !this.allowProperties)
				Err.invalid("Not allowed: " + arg);
			if(eq < 0)
				this.switches.add(name);
			else
				this.properties.put(name.substring(0, eq), name.substring(eq + 1));
		}
	}

}
