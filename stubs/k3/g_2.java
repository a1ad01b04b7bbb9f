// Stand-in for the SmartRefreshLayout library (not served): a refresh header (obfuscated name).
package k3;

public interface g_2 {}
