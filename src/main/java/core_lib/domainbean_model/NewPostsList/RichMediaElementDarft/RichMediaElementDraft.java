/*
 * Wraps one element of a rich-media draft, which is either text or one of the GIF, image, video or
 * audio drafts. The private constructor forces creation through the static factories. Each factory
 * sets mediaType and exactly one payload field, leaving the other four null. Readers check
 * getMediaType first and then call the matching getter, since every other getter returns null.
 */
package core_lib.domainbean_model.NewPostsList.RichMediaElementDarft;

import core_lib.global_data_cache.GlobalConstant;

import java.io.Serializable;

/**
 * 一个Rich Media 元素的草稿
 */
public class RichMediaElementDraft implements Serializable {
    /**
     * Tag that tells which one of the five payload fields below is filled.
     */
    private GlobalConstant.RichMediaTypeEnum mediaType;
    private String text;
    private GifElementDraft gif;
    private ImageElementDraft image;
    /**
     * video and audio share the AVElementInDraft type, so only mediaType and the field that is
     * filled tell them apart.
     */
    private AVElementInDraft video;
    private AVElementInDraft audio;

    /**
     * Private so an instance can only come from a factory, which keeps mediaType in step with the
     * payload field.
     */
    private RichMediaElementDraft() {
    }


    /**
     * Example: createInstanceForText("hi") gives mediaType Text and text "hi", with gif, image,
     * video and audio all null. The argument is stored as given, with no null check, and the other
     * factories behave the same way.
     */
    public static RichMediaElementDraft createInstanceForText(String text) {
        RichMediaElementDraft richMediaElement = new RichMediaElementDraft();
        richMediaElement.mediaType = GlobalConstant.RichMediaTypeEnum.Text;
        richMediaElement.text = text;
        return richMediaElement;
    }

    public static RichMediaElementDraft createInstanceForGIF(GifElementDraft gif) {
        RichMediaElementDraft richMediaElement = new RichMediaElementDraft();
        richMediaElement.mediaType = GlobalConstant.RichMediaTypeEnum.GIF;
        richMediaElement.gif = gif;
        return richMediaElement;
    }

    public static RichMediaElementDraft createInstanceForImage(ImageElementDraft image) {
        RichMediaElementDraft richMediaElement = new RichMediaElementDraft();
        richMediaElement.mediaType = GlobalConstant.RichMediaTypeEnum.Image;
        richMediaElement.image = image;
        return richMediaElement;
    }

    public static RichMediaElementDraft createInstanceForVideo(AVElementInDraft video) {
        RichMediaElementDraft richMediaElement = new RichMediaElementDraft();
        richMediaElement.mediaType = GlobalConstant.RichMediaTypeEnum.Video;
        richMediaElement.video = video;
        return richMediaElement;
    }

    public static RichMediaElementDraft createInstanceForAudio(AVElementInDraft audio) {
        RichMediaElementDraft richMediaElement = new RichMediaElementDraft();
        richMediaElement.mediaType = GlobalConstant.RichMediaTypeEnum.Audio;
        richMediaElement.audio = audio;
        return richMediaElement;
    }

    public GlobalConstant.RichMediaTypeEnum getMediaType() {
        return mediaType;
    }

    public String getText() {
        return text;
    }

    public GifElementDraft getGif() {
        return gif;
    }

    public ImageElementDraft getImage() {
        return image;
    }

    public AVElementInDraft getVideo() {
        return video;
    }

    public AVElementInDraft getAudio() {
        return audio;
    }

    /**
     * Prints all six fields, so the four unused payloads show as null.
     */
    @Override
    public String toString() {
        return "RichMediaElementDraft{" +
                "mediaType=" + mediaType +
                ", text='" + text + '\'' +
                ", gif=" + gif +
                ", image=" + image +
                ", video=" + video +
                ", audio=" + audio +
                '}';
    }
}
