/*
 * Holds a single string constant naming the white config.
 */
package mcpconfig;

public class McpSubAppWhiteConfig {
    public static final String WHITE_CONFIG_NAME = "McpSubAppWhiteConfig";
}
