// Stand-in for ProtocolLib.
package com.comphenix.protocol;

public class ProtocolLibrary
{
  public static ProtocolManager protocolManager;

  public static ProtocolManager getProtocolManager() { return protocolManager; }
}
