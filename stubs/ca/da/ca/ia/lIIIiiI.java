// Stand-in for an obfuscated APM AppLog page event (referenced as ca.da.ca.ia.lIIIiiI): page name, duration,
// referrer page and a "back" flag.
package ca.da.ca.ia;

public class lIIIiiI extends li1llI1ll {
    /** Page name. */
    public String Il1l1;
    /** Duration in milliseconds (-1 while the page is shown). */
    public long IlllIIiIi;
    /** Referrer page. */
    public String lIil1;
    /** 1 when returning to an already created page. */
    public int iIliIli1;
}
