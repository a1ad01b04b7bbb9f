// Stand-in for the SmartRefreshLayout library (not served): refresh and load-more listener (obfuscated name).
package l3;

public interface e_2 extends d_2, b_2 {}
