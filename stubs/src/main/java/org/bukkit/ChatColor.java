// Stand-in for Bukkit.
package org.bukkit;

public enum ChatColor
{
  ;
  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
    // Only lowercase codes match; Bukkit also accepts uppercase.
    return textToTranslate.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "\u00A7");
  }
}
