/* Stand-in for EasyPhotos' ImageEngine (not served on Maven Central). The stand-in picker is the
   system's own, which draws its own thumbnails, so it calls no loading method of the engine. */
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
