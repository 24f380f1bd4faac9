/*
 * Evaluates script-level bitwise commands on numbers. Each argument is evaluated through the
 * environment, converted to a 32-bit integer, combined with Java's bitwise operators, and the
 * result is wrapped in a NumberValue. The constructor registers the seven bitwise commands in the
 * inherited commands collection. execute looks up the command by name and picks the operation by
 * the command's ordinal; any ordinal outside 4 through 10 goes to the superclass dispatch.
 */
package unnamed;

import java.util.List;

public final class BitwiseOperators extends CommandDispatcher {
    public BitwiseOperators() {
        commands.add(Command.BITWISE_AND);
        commands.add(Command.BITWISE_LEFT_SHIFT);
        commands.add(Command.BITWISE_NOT);
        commands.add(Command.BITWISE_OR);
        commands.add(Command.BITWISE_RIGHT_SHIFT);
        commands.add(Command.BITWISE_UNSIGNED_RIGHT_SHIFT);
        commands.add(Command.BITWISE_XOR);
    }

    @Override // unnamed.CommandDispatcher
    public final ScriptValue execute(String name, ScriptEnvironment environment, List arguments) {
        Command defaultCommand = Command.ADD;
        // The branches below compare raw ordinals, so the numeric constants must stay in line with
        // the declaration order of Command.
        int ordinal = ScriptArgs.commandNamed(name).ordinal();
        if (ordinal == 4) {
            Command command = Command.BITWISE_AND;
            ScriptArgs.checkArgCount("BITWISE_AND", 2, arguments);
            // The first argument is evaluated before the second, and both go through toInt32
            // before the AND.
            return new NumberValue(ScriptArgs.toInt32(environment.evaluate((ScriptValue) arguments.get(0)).toNumber()) & ScriptArgs.toInt32(environment.evaluate((ScriptValue) arguments.get(1)).toNumber()));
        }
        if (ordinal == 5) {
            Command command = Command.BITWISE_LEFT_SHIFT;
            ScriptArgs.checkArgCount("BITWISE_LEFT_SHIFT", 2, arguments);
            // The shift count goes through toUint32 and is masked with 31, so only its low five
            // bits matter: a count of 33 gives 33 & 31 = 1.
            return new NumberValue(ScriptArgs.toInt32(environment.evaluate((ScriptValue) arguments.get(0)).toNumber()) << ((int) (ScriptArgs.toUint32(environment.evaluate((ScriptValue) arguments.get(1)).toNumber()) & 31)));
        }
        if (ordinal == 6) {
            Command command = Command.BITWISE_NOT;
            ScriptArgs.checkArgCount("BITWISE_NOT", 1, arguments);
            // The only one-argument operator: for example, ~5 gives -6.
            return new NumberValue(~ScriptArgs.toInt32(environment.evaluate((ScriptValue) arguments.get(0)).toNumber()));
        }
        if (ordinal == 7) {
            Command command = Command.BITWISE_OR;
            ScriptArgs.checkArgCount("BITWISE_OR", 2, arguments);
            return new NumberValue(ScriptArgs.toInt32(environment.evaluate((ScriptValue) arguments.get(0)).toNumber()) | ScriptArgs.toInt32(environment.evaluate((ScriptValue) arguments.get(1)).toNumber()));
        }
        if (ordinal == 8) {
            Command command = Command.BITWISE_RIGHT_SHIFT;
            ScriptArgs.checkArgCount("BITWISE_RIGHT_SHIFT", 2, arguments);
            // The arithmetic shift keeps the sign bit, so -8 shifted by 1 gives -4.
            return new NumberValue(ScriptArgs.toInt32(environment.evaluate((ScriptValue) arguments.get(0)).toNumber()) >> ((int) (ScriptArgs.toUint32(environment.evaluate((ScriptValue) arguments.get(1)).toNumber()) & 31)));
        }
        if (ordinal == 9) {
            Command command = Command.BITWISE_UNSIGNED_RIGHT_SHIFT;
            ScriptArgs.checkArgCount("BITWISE_UNSIGNED_RIGHT_SHIFT", 2, arguments);
            // Unlike the other operators, the left operand is converted with toUint32 instead of
            // toInt32.
            return new NumberValue(ScriptArgs.toUint32(environment.evaluate((ScriptValue) arguments.get(0)).toNumber()) >>> ((int) (ScriptArgs.toUint32(environment.evaluate((ScriptValue) arguments.get(1)).toNumber()) & 31)));
        }
        // Unmatched names go to the superclass dispatch. If that call returns, throw null raises a
        // NullPointerException, so execute never falls through.
        if (ordinal != 10) {
            super.dispatch(name);
            throw null;
        }
        Command command = Command.BITWISE_XOR;
        ScriptArgs.checkArgCount("BITWISE_XOR", 2, arguments);
        return new NumberValue(ScriptArgs.toInt32(environment.evaluate((ScriptValue) arguments.get(0)).toNumber()) ^ ScriptArgs.toInt32(environment.evaluate((ScriptValue) arguments.get(1)).toNumber()));
    }
}
