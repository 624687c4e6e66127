package com.vivo.mobilead.model;

/*
 * Stand-in for the ad service's SDK, which is not part of this project: it serves no real ads.
 * A load answers ready, or failed for an empty position id; a show answers shown.
 */
public class VLocation {
}
