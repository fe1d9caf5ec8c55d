package com.prirara.tribe.android.module.blogdetail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.tribe.android.AppDriver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/** Posts, images and comments made through the server stand-in's endpoints, as another member. */
public final class Posts {

    private Posts() {
    }

    /** A small real image (PNG or JPEG) of one colour. */
    public static byte[] image(String format, int rgb) {
        // 24 by 16 pixels, every one set to the same rgb value.
        BufferedImage image = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // ImageIO.write returns false rather than throwing when no writer knows the format,
            // and the array is then empty.
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** Uploads an image as the app does (POST images, base64) and returns its URL. */
    public static String upload(String token, String format, int rgb) {
        JsonObject body = new JsonObject();
        // The bytes go as standard base64, with the format repeated as the file type and in the
        // name, e.g. "test.png".
        body.addProperty("image", Base64.getEncoder().encodeToString(image(format, rgb)));
        body.addProperty("fileType", format);
        body.addProperty("fileName", "test." + format);
        // The returned "url" is what an "image" block carries as its data.
        return AppDriver.call(token, "POST", "images", body.toString()).getAsJsonObject().get("url").getAsString();
    }

    public static JsonObject block(String type, String data) {
        JsonObject block = new JsonObject();
        block.addProperty("type", type);
        block.addProperty("data", data);
        return block;
    }

    /** A post of the given blocks and keywords in the discuss topic; returns its id. */
    public static String post(String token, String title, JsonArray blocks, String... keywords) {
        JsonObject body = new JsonObject();
        body.addProperty("postType", "Blog");
        body.addProperty("title", title);
        body.add("contents", blocks);
        JsonArray tags = new JsonArray();
        for (String keyword : keywords) {
            tags.add(keyword);
        }
        body.add("keywords", tags);
        body.addProperty("topicId", "discuss");
        return AppDriver.call(token, "POST", "posts", body.toString()).getAsJsonObject().get("id").getAsString();
    }

    /** A comment (parentId null) or reply of text on the post; returns its id. */
    public static String comment(String token, String postId, String parentId, String text) {
        JsonObject body = new JsonObject();
        // A top-level comment leaves parentId out entirely rather than sending null.
        if (parentId != null) {
            body.addProperty("parentId", parentId);
        }
        JsonArray contents = new JsonArray();
        // The comment body is always a single text block.
        contents.add(block("text", text));
        body.add("contents", contents);
        return AppDriver.call(token, "POST", "posts/" + postId + "/comments", body.toString())
                .getAsJsonObject().get("id").getAsString();
    }

    public static JsonArray blocks(JsonObject... blocks) {
        JsonArray array = new JsonArray();
        for (JsonObject block : blocks) {
            array.add(block);
        }
        return array;
    }
}
