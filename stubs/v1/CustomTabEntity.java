// Stand-in for the tab layout library's CustomTabEntity (renamed package, not served): a tab's title.
package v1;

public interface CustomTabEntity extends b_2 {}
