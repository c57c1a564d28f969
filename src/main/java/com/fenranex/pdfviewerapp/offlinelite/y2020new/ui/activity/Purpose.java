/*
 * Two-value enum, PickPDF and PickKeyFile, with no fields or methods.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity;

enum Purpose {
    PickPDF,
    PickKeyFile
}
