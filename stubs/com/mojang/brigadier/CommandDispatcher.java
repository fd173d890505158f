package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

/** Stand-in for Brigadier's CommandDispatcher: literal commands without arguments; a source that a command requires more of does not see it. */
public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        this.commands.put(command.getLiteral(), command);
    }

    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> command = this.commands.get(input.trim());
        if (command == null || !command.getRequirement().test(source)) {
            // Brigadier throws CommandSyntaxException here, not IllegalArgumentException.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return command.getCommand().run(new CommandContext<>(source));
    }
}
