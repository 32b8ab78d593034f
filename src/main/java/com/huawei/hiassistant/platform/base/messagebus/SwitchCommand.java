package com.huawei.hiassistant.platform.base.messagebus;
import java.util.HashMap;
import java.util.Map;

public class SwitchCommand {
    public Map<String, Runnable> commands = new HashMap<>();
    public void addCommand(int arg0, Runnable arg1) {
        commands.put(String.valueOf(arg0), arg1);
    }
    public boolean process(String arg0) {
        Runnable command = commands.get(arg0);
        if (command == null) {
            return false;
        }
        command.run();
        return true;
    }
}
