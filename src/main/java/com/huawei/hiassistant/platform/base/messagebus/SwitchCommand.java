package com.huawei.hiassistant.platform.base.messagebus;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps integer keys, stored as decimal strings, to Runnables and runs the one matching a string
 * key.
 */
public class SwitchCommand {
    public Map<String, Runnable> commands = new HashMap<>();
    public void addCommand(int key, Runnable command) {
        // addCommand(3, r) stores "3", so process("3") runs r; adding a key twice keeps the later
        // command.
        commands.put(String.valueOf(key), command);
    }
    public boolean process(String key) {
        Runnable command = commands.get(key);
        // An unknown key returns false without running anything.
        if (command == null) {
            return false;
        }
        command.run();
        return true;
    }
}
