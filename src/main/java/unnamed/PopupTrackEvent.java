/*
 * Carries four public popup tracking fields, each tagged with AutoSensorsField naming its property
 * key; the rest of its behaviour comes from ReflectiveJsonBean.
 */
package unnamed;

import com.syvetor.basis.statistics.AutoSensorsField;
import com.syvetor.basis.statistics.ReflectiveJsonBean;

public class PopupTrackEvent extends ReflectiveJsonBean {
    @AutoSensorsField("action")
    public String action;
    @AutoSensorsField("pop_button_element")
    public String popButtonElement;
    @AutoSensorsField("pop_id")
    public String popId;
    @AutoSensorsField("pop_title")
    public String popTitle;
}
