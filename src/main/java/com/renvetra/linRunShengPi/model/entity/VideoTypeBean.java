/*
 * Declares no fields or methods; it is only an empty Serializable type.
 */
package com.renvetra.linRunShengPi.model.entity;

import java.io.Serializable;

public class VideoTypeBean implements Serializable {
}
