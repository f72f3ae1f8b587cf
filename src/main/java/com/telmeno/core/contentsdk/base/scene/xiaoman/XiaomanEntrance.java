/*
 * Loads one material or a list of them and records show and click events, each with or without a
 * specific material. Results arrive through a listener's onSuccess or a two-string onError.
 * FunctionXiaomanEntrance is a do-nothing implementation.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

@Keep
public interface XiaomanEntrance {
    void loadMaterial(MaterialListener materialListener);

    /**
     * Delivers its result to MaterialsListener, whose onSuccess receives a non-null list.
     */
    void loadMaterials(MaterialsListener materialsListener);

    void statClick();

    void statClick(XiaomanMaterial xiaomanMaterial);

    void statShow();

    void statShow(XiaomanMaterial xiaomanMaterial);

    /**
     * onSuccess gets a non-null list, which may still be empty. onError gets two strings whose
     * roles the code does not fix.
     */
    @Keep
    public interface MaterialsListener {
        void onSuccess(@NonNull List<XiaomanMaterial> list);

        void onError(String s, String s1);
    }

    /**
     * The single-item form of MaterialsListener, with the same two-string error shape.
     */
    @Keep
    public interface MaterialListener {
        void onSuccess(@NonNull XiaomanMaterial xiaomanMaterial);

        void onError(String s, String s1);
    }

    /**
     * Every method only times an empty body. Neither load method ever calls its listener, so a
     * caller waiting for onSuccess or onError gets no callback.
     */
    @Keep
    public static class FunctionXiaomanEntrance implements XiaomanEntrance {
        @Override  // com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance
        public void loadMaterial(MaterialListener materialListener) {
            long startMillis = System.currentTimeMillis();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810023L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Like loadMaterial, this returns without calling materialsListener.
         */
        @Override  // com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance
        public void loadMaterials(MaterialsListener materialsListener) {
            long startMillis = System.currentTimeMillis();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810023L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * All four stat methods record nothing, with or without a material.
         */
        @Override  // com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance
        public void statClick() {
            long startMillis = System.currentTimeMillis();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810023L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override  // com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance
        public void statShow() {
            long startMillis = System.currentTimeMillis();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810023L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override  // com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance
        public void statClick(XiaomanMaterial xiaomanMaterial) {
            long startMillis = System.currentTimeMillis();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810023L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override  // com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance
        public void statShow(XiaomanMaterial xiaomanMaterial) {
            long startMillis = System.currentTimeMillis();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810023L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
