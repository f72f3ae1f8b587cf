/*
 * Contract for a content component that builds a fragment for a named scene and loads that scene's
 * content, reporting back through ContentLoadListener. getType and onDestroy come from
 * ContentComponent, as the overrides in the no-op implementation show.
 */
package com.telmeno.core.contentsdk.base.info;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentComponent;
import com.telmeno.core.contentsdk.base.ContentType;

public interface FragmentProvider extends ContentComponent{
    
    Fragment createFragment(String scene);
    
    void loadContent(String scene, ContentLoadListener listener);

    /**
     * Fallback provider that reports UNKNOWN as its type. For any scene, including null, it
     * returns a new blank Fragment.
     */
    final class NoOpFragmentProvider implements FragmentProvider {
        @Override
        public ContentType getType() {
            long s=System.currentTimeMillis();
            ContentType returnvalue= ContentType.UNKNOWN;
            long t=System.currentTimeMillis()-s;
            if(t>1698044810007L){
                {
                    System.out.println(t+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return returnvalue;
        }

        @Override
        public Fragment createFragment(String scene) {
            long s=System.currentTimeMillis();
            Fragment returnvalue= new Fragment();
            long t=System.currentTimeMillis()-s;
            if(t>1698044810007L){
                {
                    System.out.println(t+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return returnvalue;
        }

        @Override
        public void loadContent(String scene, ContentLoadListener listener) {
            // This never calls the listener, so neither onLoadedContent nor onLoadedContentError
            // reaches the caller.
            long s=System.currentTimeMillis();
            long t=System.currentTimeMillis()-s;
            if(t>1698044810007L){
                {
                    System.out.println(t+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        @Override
        public void onDestroy() {
            long s=System.currentTimeMillis();
            long t=System.currentTimeMillis()-s;
            if(t>1698044810007L){
                {
                    System.out.println(t+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
