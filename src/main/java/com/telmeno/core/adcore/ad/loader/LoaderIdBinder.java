/*
 * Gives every loader of one source type a shared position id and sequence number. The first
 * matching loader passed to bindLoaderIds fixes the position id for the binder's lifetime.
 * bindChainIds later copies that id and seqId onto each matching loader in a dispatcher's chain.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.IdGenerator;

import unnamed.AppLogger;

class LoaderIdBinder {
    private String positionId = null;
    /**
     * Drawn once per binder, so every loader bound by the same instance gets the same value.
     */
    private int seqId = IdGenerator.generateRandomId();

    public LoaderIdBinder(String name) {
        AppLogger.debug(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + name + StringDecoder.decode(new byte[] {}, new byte[] {}) + seqId);
    }

    protected void bindLoaderIds(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803760L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(loader.getSource().getSourceType())) {
            // Set only while null, so it latches: for matching loaders whose position ids are p1
            // and then p2, both end up with p1.
            if (positionId == null) {
                positionId = loader.getPositionId();
                AppLogger.debug(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getSceneAdId() + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + seqId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
            }
            loader.targetCSJPrimeId = positionId;
            loader.randomCsjSeqId = seqId;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803760L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    protected void bindChainIds(AdDispatcher dispatcher, String positionId) {
        long start = System.currentTimeMillis();
        AppLogger.debug(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + seqId + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.positionId);
        // Walks the singly linked chain from firstLoader through getNextLoader; a null dispatcher
        // gives an empty walk.
        AdLoader loader = (dispatcher != null) ? dispatcher.firstLoader : null;
        while (loader != null) {
            String type = loader.getSource() != null ? loader.getSource().getSourceType() : null;
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
                // Copies the field, not the positionId parameter, which is only logged; if
                // bindLoaderIds has not yet matched a loader, null is written.
                loader.targetCSJPrimeId = this.positionId;
                loader.randomCsjSeqId = seqId;
            }
            loader = loader.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
