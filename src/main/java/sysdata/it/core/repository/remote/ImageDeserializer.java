/*
 * Builds an Image by reading the whole JSON object as a tree. It copies imageType and kitType as
 * text and image as bytes; any absent field leaves the Image's default.
 */
package sysdata.it.core.repository.remote;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import sysdata.it.core.repository.remote.model.Image;


public class ImageDeserializer extends JsonDeserializer<Image> {

    @Override
    public Image deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        Image image = new Image();

        // Reading the tree consumes the complete object from the parser, as a Jackson deserializer
        // must.
        JsonNode node = p.getCodec().readTree(p);

        JsonNode imageTypeNode = node.get("imageType");
        if (imageTypeNode != null) {
            image.setImageType(imageTypeNode.asText());
        }

        JsonNode kitTypeNode = node.get("kitType");
        if (kitTypeNode != null) {
            image.setKitType(kitTypeNode.asText());
        }

        JsonNode imageNode = node.get("image");
        if (imageNode != null) {
            // For a text node, Jackson decodes Base64 and throws on invalid input. For number or
            // null nodes, binaryValue returns null.
            image.setImageByte(imageNode.binaryValue());
        }

        return image;
    }

}
