/*
 * Builds a debug-panel model with three entries: a switch, an editable URL and a refresh button.
 * The switch and the URL are stored as strings through PreferenceUtils and read back by the public
 * getters. The button fetches a list of cover images and turns each one into a JSON object. It
 * counts them by type, logs the counts and sends the whole array to DramaNetModel. A static
 * loading dialog stays on screen from the click until one of the network callbacks dismisses it.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PreferenceUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CoverImage;
import unnamed.Callback2;

/**
 * The class holds no instance state; the dialog and the preference helpers are static, so every
 * model built by createDebugModel shares them.
 */
public class DramaDebug {
    private static final String TEXT_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily on the first refresh click, using that click's context, and reused on later
     * clicks; the success and error listeners both dismiss it.
     */
    private static LoadingV2Dialog loadingDialog;

    private static final String TEXT_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TEXT_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public DramaDebug() {
    }

    /**
     * Each call builds three new items and appends them in the order switch, URL edit, refresh
     * button.
     */
    public static DebugModel createDebugModel() {
        DebugModelItem floatWindowMarquee = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public boolean defaultValue() {
                // Reads preferences on every call, so the switch starts from whatever
                // onChangeValue last stored.
                return getSwitchValue();
            }

            @Override
            public void onChangeValue(Context context, boolean value) {
                // Stores the boolean as its text form, "true" or "false", which getSwitchValue
                // parses back with Boolean.parseBoolean.
                saveSwitchValue(Boolean.toString(value));
                ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        });
        DebugModelItem floatWindowUrl = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String defaultValue() {
                // getDramaUrl returns "" when nothing is stored, and TextUtils.isEmpty also
                // catches null.
                String url = getDramaUrl();
                if (TextUtils.isEmpty(url)) {
                    // The recharge root is only shown here as a fallback and is never written to
                    // preferences, so the stored value stays empty until the user saves one.
                    url = DramaRouterPath.INSTANCE.getRechargeRoot();
                }
                return url;
            }

            @Override
            public boolean onChangeValue(Context context, String text) {
                // Saves the text as given; saving an empty string makes defaultValue fall back to
                // the recharge root again.
                setDramaUrl(text);
                ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        });


        DebugModelItem refreshWord =
                new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            // The dialog is built once and made cancelable, so the user can close
                            // it before the request finishes; the callbacks still call dismiss
                            // afterwards.
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingV2Dialog(context);
                                loadingDialog.setCancelable(true);
                            }
                            loadingDialog.show();
                            // fetchDrawList is given a callback, and the list is processed inside
                            // invoke rather than after this call returns.
                            ComponentManager.getInstance().getDramaProvider().fetchDrawList(context, new Callback2<List<? extends CoverImage>, Unit>() {
                                @Override
                                public Unit invoke(List<? extends CoverImage> gzdpDramas) {
                                    JSONArray dramaArray = new JSONArray();
                                    // Maps each type to how many covers have it; for types A, B, A
                                    // the map ends as {A=2, B=1}.
                                    Map<String, Integer> countWord = new HashMap<>();
                                    for (CoverImage gzdpDrama : gzdpDramas) {
                                        JSONObject dramaData = new JSONObject();
                                        // If a put throws, dramaData keeps only the fields set
                                        // before it, and the object is still added to dramaArray
                                        // below.
                                        try {
                                            dramaData.put(StringDecoder.decode(new byte[]{},
                                                            new byte[]{}),
                                                    gzdpDrama.dramaId);
                                            dramaData.put(StringDecoder.decode(new byte[]{},
                                                            new byte[]{}),
                                                    gzdpDrama.title);
                                            dramaData.put(StringDecoder.decode(new byte[]{},
                                                            new byte[]{}),
                                                    StringDecoder.decode(new byte[]{},
                                                            new byte[]{}));
                                            dramaData.put(StringDecoder.decode(new byte[]{},
                                                            new byte[]{}),
                                                    gzdpDrama.type);
                                        } catch (JSONException ignored) {
                                        }
                                        // count the dramas of each type
                                        int dramaTypeCount = 0;
                                        // The first cover of a type starts from 0 and stores 1;
                                        // later covers read the stored count and add one to it.
                                        if (countWord.containsKey(gzdpDrama.type)) {
                                            dramaTypeCount = countWord.get(gzdpDrama.type);
                                        }
                                        dramaTypeCount++;
                                        countWord.put(gzdpDrama.type, dramaTypeCount);
                                        dramaArray.put(dramaData);
                                    }
                                    // Logs the counts using the map's toString, for example {A=2,
                                    // B=1}.
                                    LogUtils.logi(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}),
                                            countWord.toString());
                                    // The whole array goes out in one request. Both listeners only
                                    // dismiss the dialog and show a toast; the response body is
                                    // not read.
                                    DramaNetModel.Companion.getInstance().fetchByIdArray(dramaArray, new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            loadingDialog.dismiss();
                                            ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            loadingDialog.dismiss();
                                            ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
                                        }
                                    });
                                    // Returns null where the Unit result is expected.
                                    return null;
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    }
                });

        // Uses the application context from AppContext rather than a click's context, because no
        // item has been clicked while the model is built.
        DebugModel model = DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .appendItem(floatWindowMarquee)
                .appendItem(floatWindowUrl)
                .appendItem(refreshWord);
        return model;
    }


    /**
     * Package-private entry point that delegates to the private preference writer.
     */
    static void setDramaUrl(String text) {
        saveFloatWindowUrl(text);
    }

    /**
     * Public reader with "" as the default, which is the empty case that defaultValue checks for.
     */
    public static String getDramaUrl() {
        return PreferenceUtils.getInstance().getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
    }
    private static void saveFloatWindowUrl(String text) {
        PreferenceUtils.getInstance().putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), text);
    }
    /**
     * Called with Boolean.toString output, so it normally stores "true" or "false".
     */
    private static void saveSwitchValue(String text) {
        PreferenceUtils.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
    }
    /**
     * Boolean.parseBoolean returns true only for "true", ignoring case; any other stored text
     * gives false. When nothing is stored, the decoded default string is parsed the same way.
     */
    public static boolean getSwitchValue() {
        return Boolean.parseBoolean(PreferenceUtils.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
