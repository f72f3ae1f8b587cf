/*
 * Picks and builds the layout object that renders a native ad or an interaction ad, based on an
 * integer style code and on whether the ad's render data has any banner content. Callers normally
 * use one of the two four-argument entry points, which forward to the five-argument overloads with
 * hasBanner set to true. Those overloads first run the shared isBannerEmpty check and then map the
 * style code through a switch. Every path constructs a new instance from the given Context and
 * parent ViewGroup, and the class has no fields, so no state is shared between calls and calls can
 * come in any order.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import unnamed.BaseNativeAdRender2;

/**
 * Holds only static factory methods and caches nothing, so two calls with identical arguments
 * return two distinct layout objects.
 */
public class NativeAdLayFactory {

    /**
     * Entry point for interaction layouts. It passes hasBanner as true, so a non-null render with
     * no image URLs and no ad view gets the no-banner layout before the style code is consulted.
     * Callers that want the style code alone to decide must call the five-argument overload with
     * hasBanner false.
     */
    public static IInteractionAdRender getInteractionRender(int style, Context context, ViewGroup adParent, BaseNativeAdRender2<?> render) {
        long inner_time = System.currentTimeMillis();
        IInteractionAdRender result = getInteractionRender(style, context, adParent, render, true);
        inner_time = System.currentTimeMillis() - inner_time;
        if (inner_time > 1698044803829L) {
            java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Native-ad counterpart of the interaction entry point. It forwards with hasBanner true, so a
     * render lacking both image URLs and an ad view yields NativeAdStyleNoneBanner whatever the
     * style code. A null render skips that check in the overload, and the switch then decides.
     */
    public static INativeAdRender getNativeAdRender(int style, Context context, ViewGroup adParent, BaseNativeAdRender2<?> render) {
        long inner_time = System.currentTimeMillis();
        INativeAdRender result = getNativeAdRender(style, context, adParent, render, true);
        inner_time = System.currentTimeMillis() - inner_time;
        if (inner_time > 1698044803829L) {
            java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reports whether the render has nothing to show in a banner area, which requires both no
     * usable image URLs and no ad view. For example, an empty image list with a non-null ad view
     * returns false, and a null image list with a null ad view returns true. The parameter is
     * marked non-null, and both callers test render for null before calling, so this method does
     * no null check of its own.
     */
    private static boolean isBannerEmpty(@NonNull BaseNativeAdRender2<?> render) {
        long inner_time = System.currentTimeMillis();
        // The null test comes before isEmpty, so isEmpty is only reached on a non-null list; a
        // null list and an empty list count the same.
        boolean result = (((render.getImageUrls() == null || render.getImageUrls().isEmpty())) && render.getAdView() == null);
        inner_time = System.currentTimeMillis() - inner_time;
        if (inner_time > 1698044803829L) {
            java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Chooses the interaction layout. The banner check runs first and overrides the style code:
     * with hasBanner true and a non-null render whose banner is empty, even style 7 yields
     * InteractionStyleNoBanner. With hasBanner false or a null render, only the switch decides.
     * Style codes are sparse (6 to 9, 16 to 20, 25, 26, 33 and 50), and the class suffixes do not
     * equal the codes, so follow the case labels rather than the names.
     */
    public static IInteractionAdRender getInteractionRender(int style, Context context, ViewGroup adParent, BaseNativeAdRender2<?> render, boolean hasBanner) {
        long inner_time = System.currentTimeMillis();
        // The order of these tests matters: render is checked for null before isBannerEmpty
        // dereferences it, and hasBanner false skips the banner check entirely.
        if (hasBanner && render != null && isBannerEmpty(render)) {
            InteractionStyleNoBanner result = new InteractionStyleNoBanner(context, adParent);
            inner_time = System.currentTimeMillis() - inner_time;
            if (inner_time > 1698044803829L) {
                java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Every case returns directly, so there is no fall-through and the order of labels has no
        // effect. For instance, style 6 gives InteractionStyle2 and style 25 gives
        // InteractionStyle11.
        switch (style) {
            case 6:
                InteractionStyle2 result2 = new InteractionStyle2(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result2;
            case 7:
                InteractionStyle3 inter_result3 = new InteractionStyle3(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inter_result3;

            case 8:
                InteractionStyle4 inter_result4 = new InteractionStyle4(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inter_result4;

            case 9:
                InteractionStyle5 inter_result5 = new InteractionStyle5(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inter_result5;

            // Style 16 selects the same no-banner layout that the banner check produces. This lets
            // callers ask for it explicitly, even when hasBanner is false or the render does have
            // images.
            case 16:
                InteractionStyleNoBanner inter_result6 = new InteractionStyleNoBanner(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inter_result6;

            case 17:
                InteractionStyle7 inter_result7 = new InteractionStyle7(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inter_result7;

            case 18:
                InteractionStyle8 inter_result8 = new InteractionStyle8(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inter_result8;

            case 19:
                InteractionStyle9 inter_result9 = new InteractionStyle9(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inter_result9;

            case 20:
                InteractionStyle10 inter_result10 = new InteractionStyle10(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inter_result10;

            case 25:
                InteractionStyle11 interactionStyle11 = new InteractionStyle11(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return interactionStyle11;

            case 26:
                InteractionStyle12 interactionStyle12 = new InteractionStyle12(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return interactionStyle12;

            case 33:
                InteractionStyle13 interactionStyle13 = new InteractionStyle13(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return interactionStyle13;

            case 50:
                InteractionStyle14 interactionStyle14 = new InteractionStyle14(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return interactionStyle14;
            // Any code without a label gets InteractionStyle1, so an unmapped code still produces
            // a layout instead of throwing. That includes 0, negative values and gaps such as 10,
            // 21 or 34.
            default:
                InteractionStyle1 inter_result11 = new InteractionStyle1(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inter_result11;
        }
    }

    /**
     * Chooses the native-ad layout with the same banner-first rule as the interaction overload,
     * but over a different and larger set of codes: 1, 3, 4, 10, 11, 13 to 15, 21 to 24, 34 to 49
     * and 55 to 57. Everything else defaults to NativeAdStyle1. Unlike the interaction method,
     * style 4 also reads the render's image list, so the ad's content can change the result even
     * when hasBanner is false.
     */
    public static INativeAdRender getNativeAdRender(int style, Context context, ViewGroup adParent, BaseNativeAdRender2<?> render, boolean hasBanner) {
        long inner_time = System.currentTimeMillis();
        // This is the same null-safe short-circuit as in the interaction overload. A non-empty
        // image list or a non-null ad view lets the style code decide.
        if (hasBanner && render != null && isBannerEmpty(render)) {
            NativeAdStyleNoneBanner result = new NativeAdStyleNoneBanner(context, adParent);
            inner_time = System.currentTimeMillis() - inner_time;
            if (inner_time > 1698044803829L) {
                java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Declared outside the switch because two paths produce NativeAdStyle3: the explicit style
        // 3 and the fallback of style 4 when there are not enough images.
        NativeAdStyle3 result;
        // Labels are listed out of numeric order (15 before 13, 55 after 57). Since every case
        // returns, this ordering has no effect on which layout is chosen.
        switch (style) {
            case 1:
                NativeAdStyle2 result2 = new NativeAdStyle2(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result2;
            case 3:
                result = new NativeAdStyle3(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            case 4:
                // more than one image selects the multi-image layout
                if (render != null && render.getImageUrls() != null && render.getImageUrls().size() > 1) {
                    // Two or more URLs reach this multi-image layout. Exactly one URL, a null list
                    // or a null render falls through to NativeAdStyle3 below. An empty list only
                    // gets this far if hasBanner was false or the render has an ad view, because
                    // otherwise the banner check would already have returned.
                    NativeAdStyle4 result4 = new NativeAdStyle4(context, adParent);
                    inner_time = System.currentTimeMillis() - inner_time;
                    if (inner_time > 1698044803829L) {
                        java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result4;
                }
                // Style 4 is the only native code whose result depends on the render's content
                // rather than on the code alone.
                result = new NativeAdStyle3(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            case 10:
                NativeAdStyle5 result5 = new NativeAdStyle5(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result5;
            case 11:
                NativeAdStyle6 result6 = new NativeAdStyle6(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result6;

            case 15:
                // Style 15 is the explicit request for the no-banner native layout, matching style
                // 16 on the interaction side.
                NativeAdStyleNoneBanner result7 = new NativeAdStyleNoneBanner(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result7;
            case 13:
                NativeAdStyle7 result8 = new NativeAdStyle7(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result8;
            case 14:
                NativeAdStyle8 result9 = new NativeAdStyle8(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result9;

            case 21:
                // Styles 21 and 22 share NativeAdStyle10 and differ only in the integer passed to
                // its constructor: 3 here and 2 for style 22. What that integer controls is
                // defined by NativeAdStyle10 itself.
                NativeAdStyle10 result10 = new NativeAdStyle10(context, adParent, 3);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result10;

            case 22:
                NativeAdStyle10 result11 = new NativeAdStyle10(context, adParent, 2);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result11;
            case 23:
                // Styles 23 and 24 also share one class, NativeAdStyle11, but the pairing is
                // reversed: 23 passes 2 and 24 passes 3. Across these two classes, a lower code
                // therefore does not mean a smaller constructor value.
                NativeAdStyle11 result12 = new NativeAdStyle11(context, adParent, 2);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result12;
            case 24:
                NativeAdStyle11 result13 = new NativeAdStyle11(context, adParent, 3);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result13;

            case 34:
                // From 34 through 49, each code maps to a distinct class whose suffix is the code
                // minus 22. For example, 34 gives NativeAdStyle12 and 49 gives NativeAdStyle27.
                // The pattern stops at 49.
                NativeAdStyle12 result14 = new NativeAdStyle12(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result14;
            case 35:
                NativeAdStyle13 result15 = new NativeAdStyle13(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result15;
            case 36:
                NativeAdStyle14 result16 = new NativeAdStyle14(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result16;
            case 37:
                NativeAdStyle15 result17 = new NativeAdStyle15(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result17;
            case 38:
                NativeAdStyle16 result18 = new NativeAdStyle16(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result18;
            case 39:
                NativeAdStyle17 result19 = new NativeAdStyle17(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result19;
            case 40:
                NativeAdStyle18 result20 = new NativeAdStyle18(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result20;
            case 41:
                NativeAdStyle19 result21 = new NativeAdStyle19(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result21;
            case 42:
                NativeAdStyle20 result22 = new NativeAdStyle20(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result22;
            case 43:
                NativeAdStyle21 result23 = new NativeAdStyle21(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result23;
            case 44:
                NativeAdStyle22 result24 = new NativeAdStyle22(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result24;
            case 45:
                NativeAdStyle23 result25 = new NativeAdStyle23(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result25;
            case 46:
                NativeAdStyle24 result26 = new NativeAdStyle24(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result26;
            case 47:
                NativeAdStyle25 result27 = new NativeAdStyle25(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result27;
            case 48:
                NativeAdStyle26 result28 = new NativeAdStyle26(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result28;
            case 49:
                NativeAdStyle27 result29 = new NativeAdStyle27(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result29;
            // Codes 56 and 57 continue the class numbering at NativeAdStyle28 and NativeAdStyle29
            // instead of keeping the offset used for 34 to 49.
            case 56:
                NativeAdStyle28 result30 = new NativeAdStyle28(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result30;
            case 57:
                NativeAdStyle29 result31 = new NativeAdStyle29(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result31;

            // Code 55 falls between the numbered styles but maps to NativeAdStyleLock2, a layout
            // outside the NativeAdStyleN sequence.
            case 55:
                NativeAdStyleLock2 result32 = new NativeAdStyleLock2(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result32;
            // Unlabelled codes get NativeAdStyle1, including 0, 2, 5, 12, 16 to 20, 25 to 33, 50
            // to 54 and anything above 57. Code 1 itself does not give NativeAdStyle1; it gives
            // NativeAdStyle2.
            default:
                NativeAdStyle1 result33 = new NativeAdStyle1(context, adParent);
                inner_time = System.currentTimeMillis() - inner_time;
                if (inner_time > 1698044803829L) {
                    java.lang.System.out.println(inner_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result33;
        }
    }
}
