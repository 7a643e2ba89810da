// Stand-in for ImageSlider's ScaleTypes (com.denzcoskun:imageslider), which no registry here serves.
package com.denzcoskun.imageslider.constants;

/**
 * Only CENTER_INSIDE exists here; the library offers more scale types.
 */
public enum ScaleTypes { CENTER_INSIDE }
