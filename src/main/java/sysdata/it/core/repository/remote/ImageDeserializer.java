package sysdata.it.core.repository.remote;

import com.fasterxml.jackson.core.l_2;

import java.io.IOException;

import sysdata.it.core.repository.remote.model.Image;

import u1.h_2;
import u1.m_2;
import u1.o_2;

public class ImageDeserializer extends m_2<Image> {

    @Override
    public Image e(l_2 p, h_2 ctxt) throws IOException {
        Image image = new Image();

        o_2 node = p.k0().a(p);

        o_2 imageTypeNode = node.l("imageType");
        if (imageTypeNode != null) {
            image.setImageType(imageTypeNode.f());
        }

        o_2 kitTypeNode = node.l("kitType");
        if (kitTypeNode != null) {
            image.setKitType(kitTypeNode.f());
        }

        o_2 imageNode = node.l("image");
        if (imageNode != null) {
            image.setImageByte(imageNode.g());
        }

        return image;
    }

}
