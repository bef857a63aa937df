/*
 * Pairs a local path with an upload path through the only constructor. The fields stay public, so
 * either can be changed afterwards.
 */
package com.evnorix.recyclingcarproject.bean;

public class UploadPieceBean {
    public UploadPieceBean(String localPath, String uploadPath) {
        this.localPath = localPath;
        this.uploadPath = uploadPath;
    }

    public String localPath;
    public String uploadPath;

    @Override
    public String toString() {
        return "UploadPieceBean{" +
                "localPath='" + localPath + '\'' +
                ", uploadPath='" + uploadPath + '\'' +
                '}';
    }
}
