/*
 * Plain mutable holder for title, subtitle and label text plus an enabled flag.
 */
package com.telmeno.core.contentsdk.base.model;

public class ConfigHolder {
    public String title;
    public String subtitle;
    public String label;
    public boolean enabled;
}
